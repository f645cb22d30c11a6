/*
 * Lists the user's items in an exchange dialog, each with an image, its owned count and a picked
 * count that the minus and plus buttons change. The picked count lives both in the row's text and
 * in item.checkCount, and each bind writes the text from checkCount. Every accepted change is
 * reported through ExchangeWaWaListener.selectWaWa, with 1 for a decrement and 2 for an increment.
 * Increments are also gated by needCount, which only the caller changes, through setNeedCout.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.BodyNumListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DialogExchangeGitAdapter extends BaseRecyclerAdapter<BodyNumListBean.DataBean.BodyBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private ExchangeWaWaListener mListener;
    /**
     * While this is 0 or less the plus button changes nothing; this class never updates it, so the
     * caller must reset it through setNeedCout as picks change.
     */
    private int needCount = 0;
    private final Context mContext;

    public DialogExchangeGitAdapter(Object ui, Context context) {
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
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final BodyNumListBean.DataBean.BodyBean item = getItem(position);
        holder.setText(R.id.item_title, item.body_name);
        holder.setText(R.id.item_numble, mContext.getResources().getString(R.string.text6) + item.count + mContext.getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.body_img).into(holder.getImage(R.id.item_img));
        // The count shown is this item's, not that of the row that last used the holder.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current pick is read back from the row's text, not from checkCount.
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                // The text is lowered and the listener is told only when the shown pick is above
                // zero; checkCount is lowered separately, whenever it is above zero.
                if (num > 0) {
                    holder.setText(R.id.item_cnumble, (num - 1) + "");
                    mListener.selectWaWa(1);
                }
                //记录 被选中的娃娃
                if(item.checkCount>0)
                item.checkCount=item.checkCount-1;
            }
        });
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                // An increment needs both spare stock and a positive needCount. For example, with
                // count 3, shown pick 2 and needCount 1, the text becomes 3, selectWaWa(2) fires
                // and checkCount goes up by one; with shown pick 3 nothing happens.
                if (item.count > num && needCount>0) {
                    holder.setText(R.id.item_cnumble, (num + 1) + "");
                    mListener.selectWaWa(2);
                    item.checkCount=item.checkCount+1;

                }

            }
        });
    }

    public void setExchangeWaWatLsitener(ExchangeWaWaListener listener) {
        this.mListener = listener;
    }

    public interface ExchangeWaWaListener {
        void selectWaWa(int type);
    }

    public void setNeedCout(int needCount) {
        this.needCount = needCount;
    }
}
