/*
 * Shows a row of up to three round viewer avatars, a more icon and a viewer count, inflated from
 * include_audience_list. The viewer data lives in the nested AudienceAdapter: setAudienceAdapter
 * links it to this layout, and each data change on the adapter calls notifyDataSetChanged, which
 * runs updateLayout to reset the visibilities, the count text and the avatar images. Clicks on the
 * avatars report positions 0 to 2, and a click on the more icon is reported separately, to an
 * OnClickAudienceListener. The overwriteAmount variants let the count shown differ from the number
 * of avatars held.
 */
package cn.ralvefen.advantage.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class AudienceLayout extends LinearLayout implements View.OnClickListener {

    private TextView mTvAudienceAmount;
    private ImageView mIvAvatar1;
    private ImageView mIvAvatar2;
    private ImageView mIvAvatar3;
    private ImageView mIvMore;
    private ImageView mIvEmpty;
    /**
     * The three avatar views in position order, indexed by the loops in updateLayout.
     */
    private ImageView[] mIvAvatars;

    /**
     * Null until setAudienceAdapter is called; until then updateLayout shows a count of zero.
     */
    private AudienceAdapter mAudienceAdapter;

    public AudienceLayout(Context context) {
        this(context, null);
    }

    public AudienceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.include_audience_list, this, true);

        mTvAudienceAmount = (TextView) rootView.findViewById(R.id.tv_audience_amount);
        mIvAvatar1 = (ImageView) rootView.findViewById(R.id.iv_avatar1);
        mIvAvatar1.setOnClickListener(this);
        mIvAvatar2 = (ImageView) rootView.findViewById(R.id.iv_avatar2);
        mIvAvatar2.setOnClickListener(this);
        mIvAvatar3 = (ImageView) rootView.findViewById(R.id.iv_avatar3);
        mIvAvatar3.setOnClickListener(this);
        mIvAvatars = new ImageView[]{mIvAvatar1, mIvAvatar2, mIvAvatar3};
        mIvMore = (ImageView) rootView.findViewById(R.id.iv_more);
        mIvMore.setOnClickListener(this);
        mIvEmpty = (ImageView) rootView.findViewById(R.id.iv_empty);

        // There is no adapter yet, so this hides every avatar and shows zero.
        updateLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAudienceAdapter(AudienceAdapter audienceAdapter) {
        // Links the adapter and this layout both ways and redraws at once, so data added to the
        // adapter before this call shows up.
        mAudienceAdapter = audienceAdapter;
        mAudienceAdapter.setAudienceLayout(this);
        mAudienceAdapter.notifyDataSetChanged();
    }

    private OnClickAudienceListener mOnClickAudienceListener;

    @Override
    public void onClick(View v) {
        if (mOnClickAudienceListener != null) {
            // Positions follow the avatar order in mIvAvatars; clicks do nothing while no listener
            // is set.
            switch (v.getId()) {
                case R.id.iv_avatar1:
                    mOnClickAudienceListener.onClickAudience(this, 0);
                    break;
                case R.id.iv_avatar2:
                    mOnClickAudienceListener.onClickAudience(this, 1);
                    break;
                case R.id.iv_avatar3:
                    mOnClickAudienceListener.onClickAudience(this, 2);
                    break;
                case R.id.iv_more:
                    mOnClickAudienceListener.onClickMoreAudience(this);
                    break;
            }
        }
    }

    public void setOnClickAudienceListener(OnClickAudienceListener onClickAudienceListener) {
        mOnClickAudienceListener = onClickAudienceListener;
    }

    private void setAudienceAmount(int amount) {
        // Each avatar shows only when the amount is above its index, and the more icon only above
        // three. Example: an amount of 2 shows avatars 1 and 2 and hides avatar 3 and the more
        // icon; an amount of 5 shows all three avatars and the more icon.
        mIvAvatar1.setVisibility(amount > 0 ? VISIBLE : GONE);
        mIvAvatar2.setVisibility(amount > 1 ? VISIBLE : GONE);
        mIvAvatar3.setVisibility(amount > 2 ? VISIBLE : GONE);
        mIvMore.setVisibility(amount > 3 ? VISIBLE : GONE);
        mIvEmpty.setVisibility(amount > 0 ? VISIBLE : GONE);

        // The count text is the x_man string formatted with the same amount.
        mTvAudienceAmount.setText(getResources().getString(R.string.x_man, amount));
    }

    /**
     * Visibility follows the adapter count, then each of the three slots loads its avatar. Slots
     * past the end of the list load nothing and are already hidden by the count.
     */
    private void updateLayout() {
        if (mAudienceAdapter == null) {
            setAudienceAmount(0);
        } else {
            setAudienceAmount(mAudienceAdapter.getCount());

            for (int i = 0; i < 3; i++) {
                mAudienceAdapter.loadAvatar(mIvAvatars[i], i);
            }
        }
    }

    /**
     * Like updateLayout, but visibility and the count text follow overwriteAmount while avatars
     * still load only for the items held. Example: 2 items with an overwriteAmount of 30 show 30
     * in the text and make all three avatar slots and the more icon visible.
     */
    private void updateLayout(int overwriteAmount) {
        if (mAudienceAdapter == null) {
            setAudienceAmount(0);
        } else {
            setAudienceAmount(overwriteAmount);

            for (int i = 0; i < 3; i++) {
                mAudienceAdapter.loadAvatar(mIvAvatars[i], i);
            }
        }
    }

    /**
     * Any item whose avatar URL the adapter loads.
     */
    public interface AudienceItem {
        String getAvatar();
    }

    public interface OnClickAudienceListener {

        void onClickAudience(AudienceLayout parent, int position);

        void onClickMoreAudience(AudienceLayout parent);
    }

    /**
     * Holds the viewer list and drives at most one AudienceLayout. mList is public, and edits made
     * to it directly show only after notifyDataSetChanged.
     */
    public static class AudienceAdapter<T extends AudienceItem> {
        public ArrayList<T> mList = new ArrayList<>();

        private AudienceLayout mAudienceLayout;
        private DrawableRequestBuilder<String> mRequestBuilder;

        /**
         * Builds the Glide request once per linked layout, with string models, a circle crop and
         * disk caching of all data. loadAvatar uses this builder, and updateLayout only runs after
         * setAudienceAdapter, so the builder is set up before any load.
         */
        private void setAudienceLayout(AudienceLayout audienceLayout) {
            mAudienceLayout = audienceLayout;
            mRequestBuilder = GlideUtil.getRequestManager(audienceLayout.getContext())
                    .fromString()
                    .transform(new BitmapTransformation[]{new CircleTransform(audienceLayout.getContext())})
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        public int getCount() {
            return mList.size();
        }

        public T getItem(int position) {
            // Returns null for any index outside the list, which loadAvatar uses to skip empty
            // slots.
            if (position >= 0 && position < getCount()) {
                return mList.get(position);
            } else {
                return null;
            }
        }

        private void loadAvatar(ImageView ivAvatar, int position) {
            T item = getItem(position);
            if (item != null) {
                mRequestBuilder.load(item.getAvatar())
                        .into(ivAvatar);
            }
        }

        public void setNewData(List<T> data) {
            // Null data leaves the list empty.
            mList.clear();

            if (data != null) {
                mList.addAll(data);
            }

            notifyDataSetChanged();
        }

        /**
         * @param overwriteAmount 展示总人数时使用的数量，可与头像数量不一致
         */
        public void setNewData(List<T> data, int overwriteAmount) {
            // Clears the list and copies in the new data; the count shown is overwriteAmount, not
            // the list size.
            mList.clear();

            if (data != null) {
                mList.addAll(data);
            }

            notifyDataSetChanged(overwriteAmount);
        }

        public void appendData(T data) {
            // Null adds nothing but still redraws.
            if (data != null) {
                mList.add(data);
            }

            notifyDataSetChanged();
        }

        public void appendData(T data, int overwriteAmount) {
            if (data != null) {
                mList.add(data);
            }

            notifyDataSetChanged(overwriteAmount);
        }

        public void appendData(List<T> data) {
            if (data != null) {
                mList.addAll(data);
            }

            notifyDataSetChanged();
        }

        public void appendData(List<T> data, int overwriteAmount) {
            if (data != null) {
                mList.addAll(data);
            }

            notifyDataSetChanged(overwriteAmount);
        }

        /**
         * 调用此方法会刷新观众数量和观众头像
         */
        public void notifyDataSetChanged() {
            // Does nothing until the adapter is given to a layout; the data is kept and shown once
            // setAudienceAdapter runs.
            if (mAudienceLayout != null) {
                mAudienceLayout.updateLayout();
            }
        }

        public void notifyDataSetChanged(int overwriteAmount) {
            // Passes the caller's amount through in place of the list size.
            if (mAudienceLayout != null) {
                mAudienceLayout.updateLayout(overwriteAmount);
            }
        }
    }
}
