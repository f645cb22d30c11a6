/*
 * Shows ranking rows for any RankListItem type. A Glide request builder set up once in the
 * constructor loads each avatar, and onBindViewHolder fills the name and value text and picks the
 * rank marker from the adapter position. Positions 0, 1 and 2 get medal images with the number
 * hidden, and later rows show position + 1 instead, so the rank shown depends only on list order.
 */
package cn.ralvefen.advantage.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.rank.bean.intfc.RankListItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 排行榜适配器
 */
public class RankListAdapter<T extends RankListItem> extends BaseRecyclerAdapter<T> {
    /**
     * Shared by every bind: each row calls load() on this one configuration, which has a
     * placeholder, no animation and full disk caching.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * The fragment passes itself as ui, and GlideUtil.getRequestManager decides what that maps to.
     */
    public RankListAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_rank_list;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        T item = getItem(position);
        // 前三名的排名图标
        final ImageView imageView = holder.getImage(R.id.item_img_flage);
        final TextView rank = holder.getText(R.id.item_rank);
        // 用户昵称
        holder.setText(R.id.item_name, item.getName());
        // 统计数字
        holder.setText(R.id.item_num, item.getValue());
        // 头像
        final ImageView image = holder.getImage(R.id.item_img_head);
        // The target wraps this row's ImageView, so when a recycled row is bound again Glide
        // replaces the request left on that view.
        mRequestBuilder.load(item.getAvatar()).into(new ImageViewTarget<GlideDrawable>(image) {
            @Override
            protected void setResource(GlideDrawable resource) {
                image.setImageDrawable(resource);
            }
        });

        // 排名标志
        if (position == 0) {
            LogPlus.e("排好队 == " + position);
            // Every branch sets the visibility of both the medal and the number, so a recycled row
            // never keeps the previous position's marker; INVISIBLE keeps their space in the
            // layout.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_first);
            rank.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            LogPlus.e("排好队 == " + position);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_second);
            rank.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            LogPlus.e("排好队 == " + position);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_third);
            rank.setVisibility(View.INVISIBLE);
        } else {
            LogPlus.e("排好队 == " + position);
            imageView.setVisibility(View.INVISIBLE);
            rank.setVisibility(View.VISIBLE);
            // Ranks are one-based: position 3 shows "4".
            rank.setText(String.valueOf(position + 1));
        }
    }
}
