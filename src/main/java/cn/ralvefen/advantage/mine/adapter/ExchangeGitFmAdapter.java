/*
 * Lists users tied to a gift, with each user's nickname, a formatted time and an avatar image.
 * Times come from item.ctime as a string of seconds. One shared formatter turns each value into
 * text.
 */
package cn.ralvefen.advantage.mine.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.SameGfitListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;

public class ExchangeGitFmAdapter extends BaseRecyclerAdapter<SameGfitListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * A single formatter is built once and reused for every bind, so all binds must stay on one
     * thread.
     */
    private final SimpleDateFormat mFormat;

    public ExchangeGitFmAdapter(Object ui) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exchange_gift_fm;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final SameGfitListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_name, item.user_nicename);
        // ctime is taken as whole seconds and scaled by 1000 for the formatter, which wants
        // milliseconds. A non-numeric string throws NumberFormatException.
        String time = mFormat.format(Long.parseLong(item.ctime) * 1000);
        holder.setText(R.id.item_time, time);
        mRequestBuilder.load(item.avatar)
                .into(holder.getImage(R.id.img_show));
    }


}
