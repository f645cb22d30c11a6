package cn.ralvefen.advantage.home.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.intfc.NewHomeItem;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Cards of the home grid: cover, name, coins per play, an optional cheap-price text and the number
 * of machines. Works with any item type that provides these, like ShopHomeAdapter.
 */
public class NewHomeAdapter<T extends NewHomeItem> extends BaseRecyclerAdapter<T> {

    private final DrawableRequestBuilder<String> mRequestBuilder;

    public NewHomeAdapter(Fragment fragment) {
        // One builder for all cards, with a placeholder while a cover loads and disk caching.
        mRequestBuilder = GlideUtil.getRequestManager(fragment)
                .fromString()
                .placeholder(R.mipmap.img_wawa_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every item uses the same layout, whatever the viewType.
        return R.layout.item_new_home;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // T is any NewHomeItem. Only its cover, name, price, machine count and cheap text are
        // read.
        T item = getItem(position);

        mRequestBuilder.load(item.getCover()).into(holder.getImage(R.id.iv_cover));

        holder.setText(R.id.tv_name, item.getName());
        // Numbers go through String.valueOf: an int passed to setText would be read as a string id.
        holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        holder.setText(R.id.tv_machine_amount, String.valueOf(item.getMachineAmount()));

        // The cheap text is optional; without one its view is hidden.
        String cheapText = item.getCheapText(holder.getResource());
        TextView tvCheap = holder.getText(R.id.tv_cheap);
        // Visibility is set on both branches because a recycled row keeps the state of the item it
        // showed before.
        if (TextUtils.isEmpty(cheapText)) {
            tvCheap.setVisibility(View.GONE);
        } else {
            tvCheap.setVisibility(View.VISIBLE);
            tvCheap.setText(cheapText);
        }
    }
}
