/*
 * Binds waybill rows showing the number, recipient, address, creation time and status. Each row
 * also hosts a nested vertical list of its goods, built with a new GiftListAdapter on every bind.
 * Status "2" shows a button row whose sure button calls the SureGetGiftLinstener from setListener
 * with the bound item and position.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.AllWaybillActivity;
import cn.ralvefen.advantage.mine.bean.AllWayBillBean;
import cn.ralvefen.advantage.mine.interfaces.SureGetGiftLinstener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import java.text.SimpleDateFormat;

public class AllWayBillAdapter extends BaseRecyclerAdapter<AllWayBillBean.DataBean> {

    /**
     * The newline in the pattern splits the date and the time onto two lines.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
    private final AllWaybillActivity mContext;
    private SureGetGiftLinstener listener;

    public AllWayBillAdapter(AllWaybillActivity allWaybillActivity) {mContext = allWaybillActivity; }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_waybill;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final AllWayBillBean.DataBean data = getItem(position);
        holder.setText(R.id.item_numble, data.waybillno);
        holder.setText(R.id.item_name, data.uname + " " + data.phone);
        holder.setText(R.id.item_address, data.addr + data.addr_info);

        //时间
        String time = mFormat.format(Long.parseLong(data.ctime) * 1000);
        // ctime is in seconds and is scaled by 1000 into milliseconds before formatting; for
        // example, "1500000000" is formatted from 1500000000000 ms.
        holder.setText(R.id.item_time1, time);

        RelativeLayout btnLy = (RelativeLayout) holder.getView(R.id.btn_ly);

        TextView tvStatus = holder.getText(R.id.item_status);

        // Only status "2" shows the button row; "1", "3" and any other value hide it.
        switch (data.status) {
            case "1":/*寄存中*/
                tvStatus.setText(mContext.getResources().getString(R.string.tv_my_gift_4));
                holder.setText(R.id.item_bill_num, mContext.getResources().getString(R.string.text16));
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.btn_pink));
                btnLy.setVisibility(View.GONE);
                break;

            case "2":/*已发货*/
                tvStatus.setText(mContext.getResources().getString(R.string.tv_my_gift_5));
                // Shipped rows append the courier number kdno and the courier name kdname after
                // the R.string.text17 label.
                holder.setText(R.id.item_bill_num, mContext.getResources().getString(R.string.text17) + "  " + data.kdno + " " + data.kdname);
                btnLy.setVisibility(View.VISIBLE);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.sended));
                break;

            case "3":/*已确认*/
                tvStatus.setText(mContext.getResources().getString(R.string.alsure));
                holder.setText(R.id.item_bill_num, mContext.getString(R.string.text17) + "  " + data.kdno + " " + data.kdname);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_999));
                btnLy.setVisibility(View.GONE);
                break;

            default:
                btnLy.setVisibility(View.GONE);
                break;
        }

        // Each bind replaces both the nested adapter and the layout manager, so the goods list
        // shows only this row's data.getGoods().
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        GiftListAdapter adapter = new GiftListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setNewData(data.getGoods());
        recyclerView.setAdapter(adapter);
        RecyclerViewUtil.setNestedScrolling(recyclerView);


        // The click listener is set even when the button row is hidden. The tap calls listener
        // directly, so setListener must be called before a tap.
        holder.getText(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.sureGet(data, position);
            }
        });
    }

    public void setListener(SureGetGiftLinstener listener) {
        this.listener = listener;
    }
}
