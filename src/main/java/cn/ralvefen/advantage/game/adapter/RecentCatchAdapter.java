/*
 * Lists recent catch records, each with a circular avatar, a name, a play icon and a relative time
 * such as minutes ago. One Glide request builder is set up in the constructor and reused for every
 * row. Taps on the share and play icons go to a single listener that receives the item and its
 * current position. Elapsed time is computed from the current clock on each bind, so it is only as
 * fresh as the last rebind.
 */
package cn.ralvefen.advantage.game.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.bean.intfc.RecentCatchItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;
import cn.ralvefen.commonlibrary.utils.glide.transform.CircleTransform;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RecentCatchAdapter<T extends RecentCatchItem> extends BaseRecyclerAdapter<T> {
    /**
     * Built once per adapter with a placeholder, a circle crop, no fade animation and full disk
     * caching; each bind only supplies the avatar string.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    private OnClickItemShareListener<T> mOnClickItemShareListener;

    /**
     * Callback for the two icon actions; both methods receive the item and its adapter position.
     */
    public interface OnClickItemShareListener<T> {
        void OnClickItemShare(T item, int position);

        void onClickItemPlay(T item, int position);
    }

    public RecentCatchAdapter(Fragment ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString()
                .placeholder(R.drawable.default_avatar)
                .transform(new BitmapTransformation[]{new CircleTransform(ui.getActivity())})
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recent_catch_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);

        mRequestBuilder.load(item.getAvatar())
                .into(holder.getImage(R.id.iv_avatar));

        holder.setText(R.id.tv_name, item.getName());

        View play = holder.getView(R.id.iv_play);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // there is no video.
        play.setVisibility(TextUtils.isEmpty(item.getVideoUrl()) ? View.INVISIBLE : View.VISIBLE);

        // getCatchTime is treated as epoch seconds, so the difference is the elapsed seconds.
        long time = System.currentTimeMillis() / 1000 - item.getCatchTime();
        formatTime(holder, time, false);

    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        // Icon listeners are attached only if a listener is already set when this runs. Each click
        // reads getAdapterPosition, so it reports the row the holder shows now.
        if (mOnClickItemShareListener != null) {
            View view = holder.getView(R.id.iv_share);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    mOnClickItemShareListener.OnClickItemShare(getItem(pos), pos);
                }
            });

            view = holder.getView(R.id.iv_play);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    mOnClickItemShareListener.onClickItemPlay(getItem(pos), pos);
                }
            });
        }
    }

    public void setOnClickItemShareListener(OnClickItemShareListener<T> listener) {
        mOnClickItemShareListener = listener;
    }

    /**
     * 格式化时间
     *
     * @param holder
     * @param time
     * @param isMillisSecond true=毫秒,false=秒
     */
    private void formatTime(CommonHolder holder, long time, boolean isMillisSecond) {
        // Millisecond input is cut to whole seconds first; onBindViewHolder always passes seconds.
        if (isMillisSecond)
            time /= 1000;

        // Picks the largest unit that is above zero. For example, 7,300 seconds gives minute 121,
        // hour 2 and day 0, so the hour string is used with 2.
        int second = (int) time;
        int minute = second / 60;
        int hour = minute / 60;
        int day = hour / 24;
        Resources res = holder.getResource();
        String timeStr;

        if (day > 0) {
            timeStr = res.getString(R.string.x_day_ago, day);
        } else if (hour > 0) {
            timeStr = res.getString(R.string.x_hour_ago, hour);
        } else if (minute > 0) {
            timeStr = res.getString(R.string.x_minute_ago, minute);
        } else {
            timeStr = res.getString(R.string.x_second_ago, second);
        }

        holder.setText(R.id.tv_time, timeStr);
    }
}
