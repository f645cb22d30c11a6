/*
 * Fetches one recharge record by the "id" extra and fills the detail text views with it. initData
 * sends the request, and on success showDetails writes each field. The amount gets a leading "-"
 * and a currency suffix. The status and payment codes are turned into string resources, and the
 * Unix time is formatted by TimeUtil. A failed request only shows a toast, and the views keep
 * their layout defaults.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.ChargeDetailsBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.TimeUtil;

public class ChargeDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.charge_money)
    TextView mChargeMoney;
    @BindView(R.id.pay_status)
    TextView mPayStatus;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.product)
    TextView mProduct;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.time)
    TextView mTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_charge_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initData();
    }

    private void initData() {
        // The id is passed on as read; if the extra is missing it is null.
        String id = getIntent().getStringExtra("id");
        //获取充值明细详情
        MineNetWorkHttp.get().getChargerRecordDetail(id, new HttpProtocol.Callback<ChargeDetailsBean>() {
            @Override
            public void onSuccess(ChargeDetailsBean chargeDetailsBean) {
                showDetails(chargeDetailsBean);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * The amount is built as "-" + money + the yuan string, so a money value of "50" shows as
     * "-50" followed by that suffix.
     */
    private void showDetails(ChargeDetailsBean chargeDetailsBean) {
        //金额
        mChargeMoney.setText("-"+chargeDetailsBean.data.money + getString(R.string.yuan));

        //状态
        switch (chargeDetailsBean.data.status) {
            // Only the codes "1" and "0" are handled; any other status leaves the text view as it
            // was.
            case "1":
                mPayStatus.setText(getString(R.string.charge_sucess));
                break;
            case "0":
                mPayStatus.setText(getString(R.string.charge_fail));
                break;
        }

        //支付方式
        String payType = chargeDetailsBean.data.type;
        // The codes "1", "2" and "3" map to three payment methods; any other code leaves the view
        // unchanged.
        switch (payType) {
            case "1":
                mPayType.setText(getString(R.string.wexin_pay));
                break;
            case "2":
                mPayType.setText(getString(R.string.alipay));
                break;
            case "3":
                mPayType.setText(getString(R.string.paypal_pay));
                break;

        }

        //产品
        mProduct.setText(chargeDetailsBean.data.log);

        //单号
        mOrderNumber.setText(chargeDetailsBean.data.oid);

        //时间
        mTime.setText(TimeUtil.getUnixToTime(chargeDetailsBean.data.ctime));
    }

}
