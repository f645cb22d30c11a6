/*
 * Binds each goods entry of one category's list to a RecyclerView row. The cover image is loaded
 * through one Glide request builder that the constructor sets up, and the name, points, coins and
 * formatted market price are written into text views.
 */
package cn.ralvefen.advantage.shop.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.shop.bean.GoodsTypeListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CateGoodsListAdapter extends BaseRecyclerAdapter<GoodsTypeListBean.DataBean> {

    /**
     * Configured once, for string models with full disk caching. Each bind only gives it a new URL
     * and a target view.
     */
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public CateGoodsListAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_cate_goods_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GoodsTypeListBean.DataBean item = getItem(position);

        mRequestBuilder.load(item.cover).into(holder.getImage(R.id.iv_cover));

        holder.setText(R.id.tv_name, item.goods_name);
        holder.setText(R.id.tv_point, String.valueOf(item.score));
        holder.setText(R.id.tv_coin, String.valueOf(item.coin));
        String price = holder.getResource().getString(R.string.shichang_cankaojia_x, item.market_price);
        holder.setText(R.id.tv_price, price);
    }
}
