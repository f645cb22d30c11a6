/*
 * Lists gifts that can be exchanged, showing each one's name, exchange amount, remaining quantity
 * and image. Two buttons per row forward the bound item and its position to an
 * ExchangeGiftListener, one for details and one for exchange. Both clicks are ignored until a
 * listener is set.
 */
package cn.ralvefen.advantage.mine.adapter;

import android.content.Context;
import android.view.View;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.bean.GetGiftListBean;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ExchangeGitAdapter extends BaseRecyclerAdapter<GetGiftListBean.DataBean> {

    private final DrawableRequestBuilder<String> mRequestBuilder;
    private ExchangeGiftListener mListener;
    private final Context mContext;

    public ExchangeGitAdapter(Object ui, Context context) {
        // The placeholder covers the image view until the load finishes, and dontAnimate makes the
        // loaded image replace it without a transition.
        mRequestBuilder = GlideUtil.getRequestManager(ui)
                .fromString()
                .placeholder(R.drawable.default_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_exhcange_gift;
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final GetGiftListBean.DataBean item = getItem(position);
        holder.setText(R.id.item_title, item.name);
        // convert_num is passed as a format argument to the string resource, not appended to it.
        holder.setText(R.id.item_numble, mContext.getString(R.string.exchange_txt_1, item.convert_num));
        holder.setText(R.id.item_sys_numble, mContext.getResources().getString(R.string.text78) + item.quantity + mContext.getResources().getString(R.string.tv_my_gift_8));
        mRequestBuilder.load(item.img).into(holder.getImage(R.id.item_img));

        //查看详情
        holder.getView(R.id.item_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks receive the item captured at bind time along with the position it
                // was bound at.
                if (mListener != null)
                    mListener.details(item, position);

            }
        });
        //兑换
        holder.getView(R.id.item_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.exchange(item, position);
            }
        });
    }

    public void setExchangeGiftLsitener(ExchangeGiftListener listener) {
        this.mListener = listener;
    }


    /**
     * details and exchange are the only two actions a row reports; the adapter itself changes no
     * data.
     */
    public interface ExchangeGiftListener {
        void details(GetGiftListBean.DataBean item, int position);

        void exchange(GetGiftListBean.DataBean item, int position);
    }
}
