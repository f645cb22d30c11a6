/*
 * Binds recharge packages from ChargeMoneyBean into a single-choice list shown by MyCoinsActivity.
 * Each row shows its coins with any bonus, a ¥ price, a name and an image. mSelected holds the one
 * highlighted position: setSelected changes it and getSelected reads it back as the data item.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.MyCoinsActivity;
import cn.ralvefen.advantage.mine.bean.ChargeMoneyBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

public class GivePresentAdapter extends BaseRecyclerAdapter<ChargeMoneyBean.DataBean.PresenterBean> {

    /**
     * Index of the highlighted row; it is -1 until setSelected is called, so no row starts
     * highlighted.
     */
    private int mSelected;
    private final MyCoinsActivity mContext;


    public GivePresentAdapter(MyCoinsActivity context) {
        mContext = context;
        mSelected = -1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.give_present_adapter;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ChargeMoneyBean.DataBean.PresenterBean data = getItem(position);
        // A bonus of "0" or an empty bonus drops the "+bonus" part; bodyCoin 100 with give_coin 20
        // shows "100+20" followed by the coins string.
        if ("0".equals(data.give_coin) || "".equals(data.give_coin)) {
            holder.setText(R.id.coins, data.bodyCoin + mContext.getResources().getString(R.string.coins));
        } else {
            holder.setText(R.id.coins, data.bodyCoin + "+" + data.give_coin + mContext.getResources().getString(R.string.coins));
        }
        holder.setText(R.id.money, "¥" + data.money);
        holder.setText(R.id.name, data.name + data.number + mContext.getString(R.string.tv_my_gift_8));
        ImageView img = holder.getView(R.id.img);
        GlideUtil.loadImg(mContext,data.img,img);
        // Both branches set both text colours and the background, so a recycled row never keeps an
        // earlier highlight.
        if (position == mSelected) {
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_30);
        } else {
            holder.getText(R.id.coins).setTextColor(mContext.getResources().getColor(R.color.color_333));
            holder.getText(R.id.money).setTextColor(mContext.getResources().getColor(R.color.color_999));
            holder.itemView.setBackgroundResource(R.drawable.shape_jianbian_frame_30);
        }

    }

    public ChargeMoneyBean.DataBean.PresenterBean getSelected() {
        // Any exception getItem throws for the stored index is swallowed and null is returned, so
        // callers must check for null.
        try {
            return getItem(mSelected);
        } catch (Exception ignored) {
        }
        return null;
    }

    public void setSelected(int selected) {
        // notifyDataSetChanged rebinds every row, so the previously highlighted row goes back to
        // normal as well.
        mSelected = selected;
        notifyDataSetChanged();
    }
}
