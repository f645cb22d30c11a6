package cn.ralvefen.advantage.mine.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.DistributionBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.TimeFormats;

/**
 * Read-only list of distribution income entries.
 */
public class DistributionAdapter extends BaseRecyclerAdapter<DistributionBean.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_distribution;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        DistributionBean.DataBean item = getItem(position);
        LogPlus.e("data",item.income);
        holder.setText(R.id.item_name, item.user_nicename);
        // paytime is in seconds; multiplied by 1000L to get the milliseconds the formatter
        // expects, done in long to avoid int overflow.
        holder.setText(R.id.item_time, TimeFormats.DATE_TIME.format(item.paytime*1000L));
        holder.setText(R.id.item_moneys, "¥"+item.income);
    }
}
