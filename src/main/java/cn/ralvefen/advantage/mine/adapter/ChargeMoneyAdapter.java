/*
 * Shows recharge packages as tiles of coins and price, and tracks one selected index. setSelected
 * stores the index and redraws every row, so the old and new tiles swap styles. getSelected
 * returns the chosen package, or null.
 */
package cn.ralvefen.advantage.mine.adapter;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.MyCoinsActivity;
import cn.ralvefen.advantage.mine.bean.ChargeMoneyBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class ChargeMoneyAdapter extends BaseRecyclerAdapter<ChargeMoneyBean.DataBean.ChargeBean> {

    private final MyCoinsActivity mContext;
    /**
     * Index of the highlighted package; -1 means no package is selected.
     */
    private int mSelected;

    public ChargeMoneyAdapter(MyCoinsActivity myCoinsActivity) {
        mContext = myCoinsActivity;
        mSelected = -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_money_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ChargeMoneyBean.DataBean.ChargeBean item = getItem(position);
        // A bonus is shown as base plus bonus; for example, bodycoin 60 and give_coin 6 show
        // "60+6" followed by the coins label. A zero bonus shows the base alone.
        if (item.give_coin != 0) {
            holder.setText(R.id.coins, item.bodycoin + "+" + String.valueOf(item.give_coin) + mContext.getResources().getString(R.string.coins));
        } else {
            holder.setText(R.id.coins, item.bodycoin + mContext.getResources().getString(R.string.coins));
        }

        holder.setText(R.id.money, "¥" + item.money);

        // Both branches set the colours and background, so a recycled tile never keeps the
        // selected look.
        if (position == mSelected) {
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.button_red_shape);
        } else {
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundResource(R.drawable.shape_white_bg_60);
        }

    }

    public ChargeMoneyBean.DataBean.ChargeBean getSelected() {
        ChargeMoneyBean.DataBean.ChargeBean bean = null;
        // If getItem throws for the stored index, as it can when nothing is selected, the
        // exception is swallowed and null is returned.
        try {
            bean = getItem(mSelected);
        } catch (Exception e) {

        }
        return bean;
    }

    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

}
