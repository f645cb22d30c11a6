/*
 * Lets the user pick quantities of items from a list and exchange them for coins in one request.
 * The adapter reports each plus or minus tap through the add and subtract callbacks. These keep a
 * running coin total in allcoins and show it in the number label. Pressing the confirm button
 * checks that label, then collects every item with a positive checkCount into an id:count list and
 * sends it through MineNetWorkHttp. On success the dialog closes and the registered success
 * listener is notified.
 */
package cn.ralvefen.advantage.mine.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.mine.adapter.ExchangeDialogCoinsAdapter;
import cn.ralvefen.advantage.mine.bean.DialogExchangeGiftBean;
import cn.ralvefen.advantage.mine.interfaces.ChangeCoinListener;
import cn.ralvefen.advantage.mine.interfaces.ExchangeCoinSucessListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import java.util.List;

/**
 * 兑换娃娃币Dialog
 */
public class ExchangeCoinDialog extends AlertDialog implements View.OnClickListener, ChangeCoinListener {
    private ExchangeDialogCoinsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private Button sure_send;
    private ExchangeCoinSucessListener listener;
    private TextView number;
    private ImageView delete;
    /**
     * Running coin total for the current selection; starts at zero and changes only through add
     * and subtract.
     */
    private int allcoins = 0;

    public ExchangeCoinDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_coin_dialog);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        sure_send = (Button) findViewById(R.id.sure_send);
        number = (TextView) findViewById(R.id.number);
        delete = (ImageView) findViewById(R.id.img_delect);
        number.setText("0");
        sure_send.setOnClickListener(this);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter is created here, so updateView can only be called after onCreate has run.
        mAdapter = new ExchangeDialogCoinsAdapter(mContext, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // Registers this dialog as the ChangeCoinListener so item count changes reach add and
        // subtract.
        mAdapter.setLsitener(this);
    }


    public void updateView(DialogExchangeGiftBean data) {
        mAdapter.setNewData(data.data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_send:
                // The label holds the text of allcoins, so "0" means nothing has been selected and
                // no request is sent.
                if ("0".equals(number.getText().toString())) {
                    ToastUtil.show(mContext, mContext.getString(R.string.text74));

                } else {
                    exchangeCoins();
                }
                break;
        }
    }

    private void exchangeCoins() {
        //兑换娃娃币
        List<DialogExchangeGiftBean.DataBean> data = mAdapter.getData();
        StringBuilder builder = new StringBuilder();

        for (DialogExchangeGiftBean.DataBean dataBean : data) {
            if (dataBean.checkCount > 0) {
                // Each selected item adds an id:count pair followed by a comma; for ids 5 (count
                // 2) and 9 (count 1) the builder holds "5:2,9:1,".
                builder.append(dataBean.wawa_id + ":" + dataBean.checkCount + ",");
            }
        }
        // Drops the trailing comma, turning "5:2,9:1," into "5:2,9:1".
        String wawaList = builder.substring(0, builder.length() - 1);
        MineNetWorkHttp.get().exchangecoins(wawaList, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Closes the dialog before notifying the listener, which is expected to be set
                // through setExchangeSucessListener beforehand.
                dismiss();
                listener.exchangeCoinSucess();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                ToastUtil.show(mContext, e.getMessage());
            }
        });
    }

    public void setExchangeSucessListener(ExchangeCoinSucessListener listener) {
        this.listener = listener;
    }

    @Override
    public void subtract(int needcoin, ImageView subtract) {
        allcoins -= needcoin;
        number.setText(String.valueOf(allcoins));
    }

    @Override
    public void add(int needcoin, ImageView add) {
        allcoins += needcoin;
        number.setText(String.valueOf(allcoins));
    }
}
