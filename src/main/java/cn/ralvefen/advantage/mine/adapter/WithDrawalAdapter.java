/*
 * Lists withdrawal records, each showing a time from ctime and a ¥-prefixed amount.
 */
package cn.ralvefen.advantage.mine.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.WithDrawalBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeFormats;

public class WithDrawalAdapter extends BaseRecyclerAdapter<WithDrawalBean.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_with_drawal;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        WithDrawalBean.DataBean dataBean = getItem(position);
        // ctime is in seconds; multiplying by 1000L turns it into milliseconds in long arithmetic
        // for TimeFormats.DATE_TIME.
        holder.setText(R.id.item_time, TimeFormats.DATE_TIME.format(dataBean.ctime * 1000L));
        holder.setText(R.id.item_moneys,"¥" + dataBean.money);
    }
}
