/*
 * Lists the goods in a shipment, each row showing a name and a quantity. The quantity is shown
 * with an "X" before it.
 */
package cn.ralvefen.advantage.mine.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.AllWayBillBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class GiftListAdapter extends BaseRecyclerAdapter<AllWayBillBean.DataBean.GoodsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.gift_list_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AllWayBillBean.DataBean.GoodsBean data = getItem(position);
        holder.setText(R.id.name, data.name);
        // The quantity shows as "X" followed by num, so num 3 reads "X3".
        holder.setText(R.id.nums,"X"+String.valueOf(data.num));
    }
}
