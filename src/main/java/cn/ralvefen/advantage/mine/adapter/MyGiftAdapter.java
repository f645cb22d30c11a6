/*
 * Lists gifts from ConvertListBean with a status tag, a time and a cover image, and lets rows of
 * type 1 be checked. setChildViewListener attaches click listeners once per holder, and they look
 * up their item by adapter position when clicked. onBindViewHolder then restores each check box
 * from the item's isCheck flag and sets per-status visibility and clickability. Checking a row
 * writes isCheck on the data item and notifies the SelectedListener, so the host reads the
 * selection from the data, not from the views.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.GiftDetailsActivity;
import cn.ralvefen.advantage.mine.bean.ConvertListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class MyGiftAdapter extends BaseRecyclerAdapter<ConvertListBean.DataBean> {
    /**
     * Built once from the host with a default_cover placeholder, no animation and full disk
     * caching, then reused on every bind.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final SimpleDateFormat mFormat;
    private Context mContext;
    private SelectedListener mListener;// 我的礼物选中的商品监听

    public MyGiftAdapter(Object host, Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(host)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_gift;
    }

    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        //点击选中单选框：
        final CheckBox checkBox = holder.getView(R.id.is_check);
        LinearLayout mLlBottm = holder.getView(R.id.ll_bottom);
        // Does nothing unless a SelectedListener is set. When one is set, it flips both the check
        // box and the item's isCheck, so view and data agree before the listener runs.
        mLlBottm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        getItem(holder.getAdapterPosition()).isCheck = false;
                        mListener.selected();
                    } else {
                        checkBox.setChecked(true);
                        getItem(holder.getAdapterPosition()).isCheck = true;
                        mListener.selected();
                    }
                }
            }
        });
        // 展示图片，跳转到礼物详情界面
        ImageView mImgShow = holder.getView(R.id.img_show);
        mImgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, GiftDetailsActivity.class);
                // Passes the item's gift_id to GiftDetailsActivity as the "id" extra.
                mIntent.putExtra("id", getItem(holder.getAdapterPosition()).gift_id);
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ConvertListBean.DataBean data = getItem(position);
        CheckBox checkBox = holder.getView(R.id.is_check);
        // Binding from isCheck rather than the view's own state stops a recycled check box from
        // showing another row's choice.
        checkBox.setChecked(data.isCheck);
        TextView textView = holder.getView(R.id.tv_status);
        holder.setText(R.id.item_name, data.name);

        // ctime is in seconds; multiplying by 1000L gives a long millisecond value for the shared
        // formatter.
        long timelone = Long.parseLong(data.ctime) * 1000L;
        String time = mFormat.format(timelone);

        holder.setText(R.id.item_time, time);
        LinearLayout mLlBottm = holder.getView(R.id.ll_bottom);
        mRequestBuilder.load(data.img)
                .into(holder.getImage(R.id.img_show));
        // Only type 1 shows the check box and leaves ll_bottom clickable. Types 2 and 3, and any
        // other value, hide the check box and make the bottom bar unclickable, each with its own
        // status text and background.
        if (Integer.parseInt(data.type) == 1) {
            checkBox.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.tv_my_gift_3));
            textView.setBackgroundResource(R.drawable.shape_txt_blue);
            mLlBottm.setClickable(true);
        } else if (Integer.parseInt(data.type) == 2) {
            holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.tv_my_gift_4));
            checkBox.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.shape_txt_pink);
            mLlBottm.setClickable(false);
        } else if (Integer.parseInt(data.type) == 3) {
            checkBox.setVisibility(View.GONE);
            holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.tv_my_gift_5));
            textView.setBackgroundResource(R.drawable.shape_txt_pink);
            mLlBottm.setClickable(false);
        } else {
            checkBox.setVisibility(View.GONE);
            holder.setText(R.id.tv_status, mContext.getString(R.string.yishouhuo));
            textView.setBackgroundResource(R.drawable.shape_grey);
            mLlBottm.setClickable(false);
        }
    }

    /**
     * 我的礼物选中的商品接口回调
     */
    public void setSelectedListener(SelectedListener listener) {
        // Replaces any earlier listener; passing null turns the bottom-bar click into a no-op.
        mListener = listener;
    }

    /**
     * 我的礼物选中的商品接口回调
     */
    public interface SelectedListener {
        void selected();
    }

}
