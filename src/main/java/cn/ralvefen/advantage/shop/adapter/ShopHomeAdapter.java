/*
 * Binds any item type that implements ShopHomeItem to the same grid cell layout, so several bean
 * types can share it. The cover is loaded by one Glide request builder that the constructor sets
 * up with a placeholder and full disk caching. The points and coins are merged into one line
 * through a two-argument format resource.
 */
package cn.ralvefen.advantage.shop.adapter;

import android.content.res.Resources;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.shop.bean.intfc.ShopHomeItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShopHomeAdapter<T extends ShopHomeItem> extends BaseRecyclerAdapter<T> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    public ShopHomeAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.mipmap.img_wawa_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop_home;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        T item = getItem(position);
        Resources resource = holder.getResource();

        // The placeholder image shows while the cover loads.
        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));

        holder.setText(R.id.tv_name, item.getName());
        String pointCoinText = resource.getString(R.string.x_jifen_plus_x_coin,
                item.getPoint(),
                item.getCoin());
        holder.setText(R.id.tv_point_coin, pointCoinText);
    }
}
