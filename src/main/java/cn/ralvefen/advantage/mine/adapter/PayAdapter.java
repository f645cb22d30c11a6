/*
 * Shows payment methods from PayBean as single-choice rows. Each id is mapped to a label and an
 * icon, and the row at mSelected is marked with the filled radio image.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;

public class PayAdapter extends BaseRecyclerAdapter<PayBean.DataBean> {
    private final Context mContext;
    /**
     * -1 means no method has been chosen, so every row starts with radio_nor.
     */
    private int mSelected = -1;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.pay_adapter;
    }

    public PayAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PayBean.DataBean data = getItem(position);
        TextView text = holder.getText(R.id.tv);
        ImageView img = holder.getImage(R.id.img);
        // Ids "1", "2" and "3" map to the weixin string, the zhifubao string and PayPal, each with
        // its own icon.
        switch (data.id) {
            case "3":
                text.setText("PayPal");
                img.setImageResource(R.mipmap.ic_paypal);
                break;
            case "1":
                text.setText(mContext.getString(R.string.weixin));
                img.setImageResource(R.mipmap.ic_wechatpay);
                break;
            case "2":
                text.setText(mContext.getString(R.string.zhifubao));
                img.setImageResource(R.mipmap.ic_alipay);
                break;
        }
        ImageView checkbox = holder.getImage(R.id.checkbox);
        if (mSelected == position) {
            checkbox.setImageResource(R.mipmap.radio_pro);
        } else checkbox.setImageResource(R.mipmap.radio_nor);
    }

    public void setSelected(int selected) {
        // Rebinding every row moves the filled radio off the previous choice.
        mSelected = selected;
        notifyDataSetChanged();
    }
}
