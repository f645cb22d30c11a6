/*
 * Shows the points history from MyCodeBean: each row has its type as the title, its ctime
 * formatted by TimeUtil, and its score coloured by direction.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.MyCodeBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.TimeUtil;

public class IntegralAdapter extends BaseRecyclerAdapter<MyCodeBean.DataBeanX.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_integral;
    }


    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyCodeBean.DataBeanX.DataBean dataBean = getItem(position);
        TextView tvMoney = holder.getText(R.id.item_money);
        holder.setText(R.id.item_title,dataBean.type);
        holder.setText(R.id.item_time,TimeUtil.getUnixToTime(dataBean.ctime));
        // The colour depends only on whether score contains "+": "+10" gets button_red_bg, while
        // "-5" or an unsigned value gets text_greed. Both branches set the colour, so a recycled
        // row is always overwritten.
        if (dataBean.score.contains("+")){
            int textColor = ContextCompat.getColor(holder.getContext(), R.color.button_red_bg);
            tvMoney.setText(dataBean.score);
            tvMoney.setTextColor(textColor);
        }else {
            int textColor = ContextCompat.getColor(holder.getContext(), R.color.text_greed);
            tvMoney.setText(dataBean.score);
            tvMoney.setTextColor(textColor);
        }
    }

}
