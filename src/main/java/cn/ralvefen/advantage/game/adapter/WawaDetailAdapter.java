/*
 * Shows a list of images, where each item is a string that Glide loads into the row's cover
 * ImageView. One request builder with full disk caching is built in the constructor from the
 * Fragment's request manager and is reused on every bind.
 */
package cn.ralvefen.advantage.game.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class WawaDetailAdapter extends BaseRecyclerAdapter<String> {
    private final DrawableRequestBuilder<String> mRequestBuilder;

    public WawaDetailAdapter(Fragment ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_game_wawa_detail;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView iv = holder.getImage(R.id.iv_cover);

        String item = getItem(position);
        // Because the builder is reused, each bind only changes the source string.
        mRequestBuilder.load(item).into(iv);
    }
}
