/*
 * Binds recharge history rows, each showing a formatted time, the amount with a minus sign and
 * yuan suffix, a log message, a success or failure label and a payment-method icon. Tapping a row
 * passes its record to the ChargeRecordListener given to setListener.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.ChargeRecordActivity;
import cn.ralvefen.advantage.mine.bean.ChargeRecordBean;
import cn.ralvefen.advantage.mine.interfaces.ChargeRecordListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;

public class ChargeRecordAdapter extends BaseRecyclerAdapter<ChargeRecordBean.DataBean> {

    private final ChargeRecordActivity mContext;
    private final SimpleDateFormat mFormat;
    private ChargeRecordListener listener;

    public ChargeRecordAdapter(ChargeRecordActivity chargeRecordActivity) {
        mContext = chargeRecordActivity;
        // The newline in the pattern puts the date and the time on separate lines.
        mFormat=new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_record_item;
    }

    public void setListener(ChargeRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final ChargeRecordBean.DataBean item = getItem(position);
        //设置数据
        String time = mFormat.format(Long.parseLong(item.ctime)*1000);
        // ctime is in seconds and is scaled by 1000 to milliseconds before formatting; for
        // example, "1500000000" formats from 1500000000000 ms.
        holder.setText(R.id.time, time);
        holder.setText(R.id.money, "-"+item.money+"元");
        holder.setText(R.id.msg,item.log );

        TextView status = holder.getText(R.id.result);
        // Success ("1") moves the amount to the bottom and shows the message, while failure ("0")
        // centres the amount and hides the message. Any other status leaves the holder's previous
        // label, colour and layout.
        switch (item.status) {
            case "1":
                status.setText(mContext.getResources().getString(R.string.charge_sucess));
                status.setTextColor(mContext.getResources().getColor(R.color.charge_success));
                holder.getText(R.id.money).setGravity(Gravity.BOTTOM);
                holder.getText(R.id.msg).setVisibility(View.VISIBLE);
                break;
            case "0":
                status.setText(R.string.charge_fail);
                status.setTextColor(mContext.getResources().getColor(R.color.charge_fail));
                holder.getText(R.id.money).setGravity(Gravity.CENTER);
                holder.getText(R.id.msg).setVisibility(View.GONE);
                break;
        }

        ImageView img = (ImageView) holder.getView(R.id.img);
        // Types "1", "2" and "3" pick the WeChat Pay, Alipay and PayPal icons. Any other type
        // keeps whatever icon the holder last showed.
        switch (item.type){
            case "1":
                img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case "2":
                img.setImageResource(R.mipmap.ic_alipay);
                break;
            case "3":
                img.setImageResource(R.mipmap.ic_paypal);
                break;
        }

        // The listener field is read at tap time, so setListener may be called after binding, as
        // long as it is called before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ChargeRecordItemClick(item);
            }
        });

    }
}
