/*
 * Binds each caught wawa of a user to a row with its icon, gift name and catch time. One image
 * request builder, made in the constructor, is reused for every row.
 */
package cn.ralvefen.advantage.home.adapter;

import android.content.Context;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.AudienceWawaBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeFormats;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Date;

/**
 * The wawas a user has caught: picture, name and when it was caught.
 */
public class AudienceWawaAdapter extends BaseRecyclerAdapter<AudienceWawaBean.DataBean> {

    /**
     * Built once and reused for each bind, with the same placeholder and disk caching every time.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public AudienceWawaAdapter(Context context) {
        // The builder is tied to the given context through GlideUtil's request manager.
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.mipmap.img_wawa_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_audience_wawa;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // Rows come from the base adapter's data, which setNewData and appendData fill.
        AudienceWawaBean.DataBean bean = getItem(position);
        // The placeholder shows until the icon loads.
        mRequestBuilder.load(bean.gifticon).into(holder.getImage(R.id.iv_cover));
        holder.setText(R.id.tv_name, bean.giftname);
        // ctime is in seconds.
        holder.setText(R.id.tv_time, TimeFormats.DATE_TIME.format(new Date(bean.ctime * 1000)));
    }
}
