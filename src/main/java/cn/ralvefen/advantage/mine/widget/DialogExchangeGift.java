/*
 * Trades a chosen set of the user's dolls for one gift. show() must run first so onCreate builds
 * the views and the adapter; updateView() then loads the server data and starts the remaining
 * count at the gift's convert_num. Each +/- in the adapter calls back selectWaWa, which moves the
 * count and pushes it to both the adapter and the label. The confirm button calls exchange(),
 * which sends the request only once the count reaches zero, and on success closes the dialog and
 * tells the listener.
 */
package cn.ralvefen.advantage.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.adapter.DialogExchangeGitAdapter;
import cn.ralvefen.advantage.mine.bean.BodyNumListBean;
import cn.ralvefen.advantage.mine.bean.GiftConvertBean;
import cn.ralvefen.advantage.mine.interfaces.ExchangeScuessListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

/**
 * 兑换礼品Dialog: the user's dolls (body items) with +/- per kind; exactly the gift's convert_num
 * dolls must be chosen, then giftConvert exchanges them for the gift.
 */
public class DialogExchangeGift extends Dialog implements DialogExchangeGitAdapter.ExchangeWaWaListener {

    private final Context mContext;
    private DialogExchangeGitAdapter mAdapter;
    private ImageView mGiftImg;
    private TextView mGiftName;
    private TextView mNeedNum;
    /**
     * Must be set before an exchange can succeed, since onSuccess calls it without a null check.
     */
    private ExchangeScuessListener mListener;
    /**
     * Set by updateView; exchange() takes the gift id from it.
     */
    private BodyNumListBean.DataBean mData;
    /**
     * Dolls still to choose: convert_num minus the dolls chosen so far.
     */
    private int mNeedCount;

    public DialogExchangeGift(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_gift);
        mGiftImg = (ImageView) findViewById(R.id.gift_img);
        mGiftName = (TextView) findViewById(R.id.gift_name);
        mNeedNum = (TextView) findViewById(R.id.need_num);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        mAdapter = new DialogExchangeGitAdapter(mContext, mContext);
        // The dialog itself receives the adapter's +/- events through selectWaWa.
        mAdapter.setExchangeWaWatLsitener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.img_delect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sure_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
    }

    /**
     * Must follow show(), which builds the views.
     */
    public void updateView(BodyNumListBean bean) {
        mData = bean.data;
        mGiftName.setText(mData.gfit_name);
        GlideUtil.loadImg(mContext, mData.gfit_img, mGiftImg);
        mAdapter.setNewData(mData.body);
        // convert_num arrives as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException; for example, "5" starts the count at 5.
        setNeedCount(Integer.parseInt(mData.convert_num));
    }

    /**
     * type 1: one doll fewer chosen; type 2: one more.
     */
    @Override
    public void selectWaWa(int type) {
        // Example: with 5 needed, two taps of + leave 3, and one tap of - then gives 4.
        setNeedCount(type == 1 ? mNeedCount + 1 : mNeedCount - 1);
    }

    private void setNeedCount(int needCount) {
        mNeedCount = needCount;
        // Keeps the adapter's copy of the count in step with this one and with the label.
        mAdapter.setNeedCout(needCount);
        mNeedNum.setText(mContext.getString(R.string.mine2_gift_need, needCount));
    }

    private void exchange() {
        // While dolls are still missing, the request is blocked and the same need text is shown as
        // a toast.
        if (mNeedCount > 0) {
            ToastUtil.show(mContext, mContext.getString(R.string.mine2_gift_need, mNeedCount));
            return;
        }
        // The chosen kinds and their counts, as two lists in the same order: "3,7" and "2,1".
        StringBuilder ids = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        for (BodyNumListBean.DataBean.BodyBean body : mAdapter.getData()) {
            // Kinds with no doll chosen are left out of both lists.
            if (body.checkCount > 0) {
                // The comma goes into both builders together, so the id and the count at each
                // position stay paired.
                if (ids.length() > 0) {
                    ids.append(",");
                    nums.append(",");
                }
                ids.append(body.body_id);
                nums.append(body.checkCount);
            }
        }
        MineNetWorkHttp.get().giftConvert(mData.gfit_id, ids.toString(), nums.toString(), new HttpProtocol.Callback<GiftConvertBean>() {
            @Override
            public void onSuccess(GiftConvertBean giftConvertBean) {
                ToastUtil.show(mContext, R.string.duihuangchenggong);
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                mListener.ExchangeScuess();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the dialog stays open with the choices kept, so the user can try
                // again.
                ToastUtil.show(mContext, e.getMessage());
            }
        });
    }

    public void setExchangeListener(ExchangeScuessListener listener) {
        mListener = listener;
    }
}
