/*
 * Lists gifts in a send dialog, each with an icon, its total owned and a picked count changed by
 * the minus and plus buttons. Each bind writes the picked count text from item.checkCount. Each
 * accepted click updates that text and checkCount, then calls the ChangeCoinListener with the
 * item's total and the button that was tapped. The total caps how high the pick can go.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.bean.CansendBean;
import cn.ralvefen.advantage.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DialogSendGitAdapter extends BaseRecyclerAdapter<CansendBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private ChangeCoinListener mListener;
    private final Context mContext;

    public DialogSendGitAdapter(Object ui, Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final CansendBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title, item.giftname);
        holder.setText(R.id.item_numble, mContext.getResources().getString(R.string.text6) + item.total + mContext.getResources().getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
        // The count shown is this item's, not that of the row that last used the holder.
        holder.setText(R.id.item_cnumble, item.checkCount + "");
        // The tapped button's ImageView is captured here so the listener receives the button
        // itself along with the value.
        final ImageView subtract=(ImageView)holder.getView(R.id.item_subtract);
        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick is taken from the row's text, so it must stay a plain integer string
                // for parseInt to succeed.
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                if (num > 0) {
                    holder.setText(R.id.item_cnumble, (num - 1) + "");
                    // The value passed on is the item's total parsed as an int, not the new pick;
                    // a non-numeric total throws here.
                    mListener.subtract(Integer.parseInt(item.total),subtract);
                    //记录 被选中的娃娃
                    if(item.checkCount>0)
                        item.checkCount=item.checkCount-1;
                }
            }
        });

        final ImageView add=(ImageView) holder.getView(R.id.item_add);
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                // Increments stop once the shown pick reaches the total. For example, with total
                // "5" a shown pick of 4 becomes 5 and the listener is told; at 5 the tap is
                // ignored.
                if (Integer.parseInt(item.total) > num) {
                    holder.setText(R.id.item_cnumble, (num + 1) + "");
                    mListener.add(Integer.parseInt(item.total),add);
                    item.checkCount=item.checkCount+1;
                }

            }
        });
    }

    public void setLsitener(ChangeCoinListener listener) {
        this.mListener = listener;
    }
}
