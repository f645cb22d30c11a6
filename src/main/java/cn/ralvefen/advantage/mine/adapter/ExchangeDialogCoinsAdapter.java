/*
 * Lists gifts in an exchange dialog, each with an icon, its total and a picked count that the
 * minus and plus buttons change. Each bind writes the picked count from item.checkCount. Every
 * accepted click updates the row text and checkCount together, then calls the ChangeCoinListener
 * with the item's needcoin value and the tapped button. The item's total caps how many can be
 * picked.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.advantage.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ExchangeDialogCoinsAdapter extends BaseRecyclerAdapter<DialogExchangeGiftBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private ChangeCoinListener mListener;
    private final Context mContext;

    public ExchangeDialogCoinsAdapter(Object ui, Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_exhcange_coins;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final DialogExchangeGiftBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title, item.giftname);
        holder.setText(R.id.item_numble, mContext.getResources().getString(R.string.text6) + item.total + mContext.getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
        // The count shown is this item's, not that of the row that last used the holder.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        // The minus and plus ImageViews are kept so each click can hand its own button to the
        // listener.
        final ImageView subtract = (ImageView) holder.getView(R.id.item_subtract);
        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes from the row's text, and a decrement is accepted only when that
                // text is above zero.
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                if (num > 0) {
                    holder.setText(R.id.item_cnumble, (num - 1) + "");
                    // needcoin is parsed and passed per click, not multiplied by the pick.
                    mListener.subtract(Integer.parseInt(item.needcoin),subtract);
                    //记录 被选中的娃娃
                    if(item.checkCount>0)
                    item.checkCount=item.checkCount-1;
                }
            }
        });

        final ImageView add = (ImageView) holder.getView(R.id.item_add);
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                // The cap uses total while the listener receives needcoin. For example, with total
                // "2" and needcoin "30", the first two taps each call add(30, add) and the third
                // tap is ignored.
                if (Integer.parseInt(item.total) > num) {
                    holder.setText(R.id.item_cnumble, (num + 1) + "");
                    mListener.add(Integer.parseInt(item.needcoin),add);
                    item.checkCount=item.checkCount+1;
                }
            }
        });
    }

    public void setLsitener(ChangeCoinListener listener) {
        this.mListener = listener;
    }
}
