/*
 * Binds exchangeable gifts with a name, available total, image and a count that the user steps
 * down and up with minus and plus buttons. The displayed count and each item's checkCount move
 * together. Every step reports the gift's needcoin price to the ChangeCoinListener so the caller
 * can keep a running coin total. The listener must be set through setLsitener before a button is
 * tapped.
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

public class CanSendAdapter extends BaseRecyclerAdapter<DialogExchangeGiftBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private final Context mContext;
    private ChangeCoinListener mListener;

    /**
     * ui is used to build the Glide request manager, and context supplies the string resources.
     */
    public CanSendAdapter(Context ui, Context context) {
        mRequestBuilder = GlideUtil.getRequestManager(ui).fromString().diskCacheStrategy(DiskCacheStrategy.ALL);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dialog_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final DialogExchangeGiftBean.DataBean item = getItem(position);

        holder.setText(R.id.item_title, item.giftname);
        holder.setText(R.id.item_numble, mContext.getString(R.string.text73) + item.total + mContext.getResources().getString(R.string.tv_my_gift_8));

        mRequestBuilder.load(item.gifticon).into(holder.getImage(R.id.item_img));
        // The count shown is this item's, not that of the row that last used the holder.
        holder.setText(R.id.item_cnumble, item.checkCount + "");

        final ImageView subtract = (ImageView) holder.getView(R.id.item_subtract);
        holder.getView(R.id.item_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read back from the TextView rather than from checkCount.
                // The two start out equal because the bind writes checkCount into the view.
                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());

                // At zero the tap does nothing, so the count cannot go negative and no coins are
                // subtracted.
                if (num > 0) {
                    num = num - 1;
                    holder.setText(R.id.item_cnumble, num + "");
                    //总兑礼币减少
                    mListener.subtract(Integer.parseInt(item.needcoin), subtract);

                    if (item.checkCount > 0) {
                        item.checkCount = item.checkCount - 1;
                    }
                }
            }
        });
        final ImageView add = (ImageView) holder.getView(R.id.item_add);
        holder.getView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num = Integer.parseInt(holder.getText(R.id.item_cnumble).getText().toString());
                // The count rises only while it is below total; for example, with total "3" and a
                // count of 3 the tap is ignored. total and needcoin must be integer strings, or
                // parseInt throws.
                if (Integer.parseInt(item.total) > num) {
                    num = num + 1;
                    holder.setText(R.id.item_cnumble, num + "");
                    //总兑礼币增加
                    mListener.add(Integer.parseInt(item.needcoin), add);
                    item.checkCount = item.checkCount + 1;
                }

            }
        });
    }

    public void setLsitener(ChangeCoinListener listener) {
        mListener = listener;
    }


    /**
     * Empties the data list without sending a change notice, so the old rows stay drawn until a
     * later notify.
     */
    public void clear() {
        getData().clear();
    }
}
