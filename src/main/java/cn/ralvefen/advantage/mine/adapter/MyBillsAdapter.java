/*
 * Lists coin bill records for MyBillsActivity. Each row shows a bonus badge, the action title, a
 * formatted time and a signed, coloured total.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.MyBillsActivity;
import cn.ralvefen.advantage.mine.bean.MyBillBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class MyBillsAdapter extends BaseRecyclerAdapter<MyBillBean.DataBean.ListBean> {

    /**
     * Used only to resolve colour resources, so the adapter must be built with a MyBillsActivity.
     */
    private final MyBillsActivity mContext;

    public MyBillsAdapter(MyBillsActivity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.mybills_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyBillBean.DataBean.ListBean data = getItem(position);

        // The bonus label is hidden when givecoin is zero or less. Otherwise it is made visible
        // again, because a recycled row may have hidden it.
        if (data.givecoin > 0) {
            holder.setText(R.id.give, "赠送+" + data.givecoin);
            holder.getText(R.id.give).setVisibility(View.VISIBLE);
        } else {
            holder.getText(R.id.give).setVisibility(View.GONE);
        }
        holder.setText(R.id.bill_type, data.actiontitle);
        // A new formatter is built on each bind. addtime holds seconds, and multiplying by 1000
        // gives the milliseconds the formatter expects, so "1" formats as one second after the
        // epoch in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timelone = Long.parseLong(data.addtime) * 1000;
        String time = format.format(timelone);
        holder.setText(R.id.time, time);

        TextView money = holder.getText(R.id.money);

        // "income" and "expend" are signed and coloured; any other type shows the plain amount in
        // the layout's colour, not the recycled row's.
        switch (data.type) {
            case "income":
                money.setText("+" + data.totalcoin);
                money.setTextColor(mContext.getResources().getColor(R.color.btn_pink_blue));
                break;
            case "expend":
                money.setText("-" + data.totalcoin);
                money.setTextColor(mContext.getResources().getColor(R.color.btn_pink));
                break;
            default:
                money.setText(data.totalcoin);
                money.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
        }

    }
}
