/*
 * Binds rooms to rows showing the cover, a status text, the queue length and a booking mark. It
 * works for any item type implementing RoomItem. One image request builder is reused for every
 * row. statusText maps the status code to a string resource.
 */
package cn.ralvefen.advantage.home.adapter;

import android.content.Context;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.intfc.RoomItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Rooms of one wawa type: cover, machine status, queue length and the own booking mark.
 */
public class RoomListAdapter<T extends RoomItem> extends BaseRecyclerAdapter<T> {

    /**
     * Built once and reused, with a placeholder and disk caching for all covers.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public RoomListAdapter(Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(context)
                .fromString()
                .placeholder(R.mipmap.img_wawa_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_room_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));
        // statusText gives a resource id, which the holder's resources then turn into text.
        holder.setText(R.id.tv_room_status, holder.getResource().getString(statusText(item.getStatus())));
        // The queue length is formatted into a string resource, so the count appears inside
        // localized text.
        holder.setText(R.id.tv_queue, holder.getResource().getString(R.string.room_queue_x, item.getQueue()));
        // The booking mark is shown only for rooms where isAppointed is true. Otherwise it is
        // hidden, so a recycled row does not keep an old mark.
        holder.getView(R.id.tv_appointed).setVisibility(item.isAppointed() ? View.VISIBLE : View.GONE);
    }

    /**
     * Four statuses have their own text. Any other value, online included, falls to the default
     * and shows the online text.
     */
    private static int statusText(@RoomItem.Status int status) {
        switch (status) {
            case RoomItem.STATUS_ADD:
                return R.string.room_status_add;
            case RoomItem.STATUS_MAINTENANCE:
                return R.string.room_status_maintenance;
            case RoomItem.STATUS_GAMING:
                return R.string.room_status_gaming;
            case RoomItem.STATUS_OFFLINE:
                return R.string.room_status_offline;
            default:
                return R.string.room_status_online;
        }
    }
}
