/*
 * Runs the recharge screen. onCreate builds three lists, each with its own adapter and click
 * handler, then requests the package list and the pay methods. A package tap stores its charge_id
 * in mChargeId and a pay-method tap stores its id in mPayId; these two fields are all the pay
 * button reads. onViewClicked checks both, opens a waiting dialog and sends the request for the
 * chosen method. PayCallback closes the dialog and, on success, reloads the package list so the
 * balance text is refreshed.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.bean.PaypalBean;
import cn.ralvefen.advantage.home.bean.WxPaybean;
import cn.ralvefen.advantage.home.bean.ZfbPaybean;
import cn.ralvefen.advantage.mine.adapter.ChargeMoneyAdapter;
import cn.ralvefen.advantage.mine.adapter.GivePresentAdapter;
import cn.ralvefen.advantage.mine.adapter.PayAdapter;
import cn.ralvefen.advantage.mine.bean.ChargeMoneyBean;
import cn.ralvefen.advantage.mine.bean.PayBean;
import cn.ralvefen.advantage.mine.interfaces.MyCoinListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 我的娃娃币：余额、充值套餐（金币套餐与礼包套餐二选一）、支付方式，充值；标题右侧进入充值记录
 */
public class MyCoinsActivity extends BaseActivity implements MyCoinListener {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_first_give)
    TextView mTvFirstGive;
    @BindView(R.id.rv_charge)
    RecyclerView mRvCharge;
    @BindView(R.id.rv_present)
    RecyclerView mRvPresent;
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;

    private ChargeMoneyAdapter mChargeAdapter;
    private GivePresentAdapter mPresentAdapter;
    private PayAdapter mPayAdapter;
    /**
     * charge_id of the chosen package (from either list); null while none is chosen.
     */
    private String mChargeId;
    /**
     * id of the chosen pay method, which is also the recharge type: "1" WeChat, "2" Alipay, "3" PayPal.
     */
    private String mPayId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChargeRecordActivity.class);
            }
        });

        mChargeAdapter = new ChargeMoneyAdapter(this);
        // Coin packages use a three-column grid; gift packages below use two columns.
        mRvCharge.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCharge.setAdapter(mChargeAdapter);
        mChargeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The bean is read from the adapter when the tap happens, so it comes from the
                // list most recently given to setNewData.
                moneyclick(mChargeAdapter.getItem(position), position);
            }
        });

        mPresentAdapter = new GivePresentAdapter(this);
        mRvPresent.setLayoutManager(new GridLayoutManager(this, 2));
        mRvPresent.setAdapter(mPresentAdapter);
        mPresentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                presentclick(mPresentAdapter.getItem(position), position);
            }
        });

        mPayAdapter = new PayAdapter(this);
        mRvPay.setLayoutManager(new LinearLayoutManager(this));
        mRvPay.setAdapter(mPayAdapter);
        mPayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The pay-method choice is independent of the package choice; each tap simply
                // replaces mPayId.
                mPayAdapter.setSelected(position);
                mPayId = mPayAdapter.getItem(position).id;
            }
        });

        // The two requests run independently and their callbacks may arrive in either order; each
        // callback fills only its own views.
        getChargeList();
        getPayList();
    }

    /**
     * 余额与充值套餐
     */
    private void getChargeList() {
        MineNetWorkHttp.get().getChargerMoneyList(new HttpProtocol.Callback<ChargeMoneyBean>() {
            @Override
            public void onSuccess(ChargeMoneyBean chargeMoneyBean) {
                ChargeMoneyBean.DataBean data = chargeMoneyBean.data;
                mTvCoin.setText(data.coin);
                // The first-recharge bonus is offered only while the server sends it.
                if (data.firstgive != null) {
                    // money and firstgive are the two arguments of the first_give string, in that
                    // order.
                    mTvFirstGive.setText(getString(R.string.first_give, data.firstgive.money, data.firstgive.firstgive));
                    mTvFirstGive.setVisibility(View.VISIBLE);
                } else {
                    mTvFirstGive.setVisibility(View.GONE);
                }
                // Both package lists are replaced in full. mChargeId is not reset here, so a
                // choice made earlier stays in force after a reload.
                mChargeAdapter.setNewData(data.charge);
                mPresentAdapter.setNewData(data.presenter);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 支付方式
     */
    private void getPayList() {
        MineNetWorkHttp.get().getPayList(new HttpProtocol.Callback<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean) {
                mPayAdapter.setNewData(payBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Implements MyCoinListener; the coin grid's item click listener calls it with the tapped row
     * and its position.
     */
    @Override
    public void moneyclick(ChargeMoneyBean.DataBean.ChargeBean chargeBean, int position) {
        // One package at most: choosing a coin package clears the gift package choice.
        mChargeAdapter.setSelected(position);
        // -1 is the no-selection value passed to the other adapter.
        mPresentAdapter.setSelected(-1);
        mChargeId = chargeBean.charge_id;
    }

    /**
     * Mirror of moneyclick for gift packages. For example, tapping gift row 1 after coin row 2
     * marks gift 1, clears the coin grid and replaces mChargeId with the gift's charge_id.
     */
    @Override
    public void presentclick(ChargeMoneyBean.DataBean.PresenterBean presenterBean, int position) {
        mPresentAdapter.setSelected(position);
        mChargeAdapter.setSelected(-1);
        mChargeId = presenterBean.charge_id;
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        // The package is checked before the pay method, so with neither chosen only the
        // choose_charge toast appears.
        if (mChargeId == null) {
            showToast(getString(R.string.choose_charge));
            return;
        }
        if (mPayId == null) {
            showToast(getString(R.string.choose_pay));
            return;
        }
        showWaitingDialog(getString(R.string.wait), false);
        // Each method has its own request and response type, but all three share PayCallback,
        // which never reads the response body.
        switch (mPayId) {
            case "1":
                MineNetWorkHttp.get().WXcharge(mChargeId, new PayCallback<WxPaybean>());
                break;
            case "2":
                MineNetWorkHttp.get().ZFBcharge(mChargeId, new PayCallback<ZfbPaybean>());
                break;
            case "3":
                MineNetWorkHttp.get().paypalRecharge(mChargeId, new PayCallback<PaypalBean>());
                break;
        }
    }

    /**
     * Answer of a recharge: success means paid, so the balance is read again; an unpaid or
     * refused order shows the server's message and leaves the balance as it is.
     */
    private class PayCallback<T> implements HttpProtocol.Callback<T> {
        @Override
        public void onSuccess(T t) {
            // The dialog is dismissed first in both branches, so it closes whether the request
            // succeeds or fails.
            dismissWaitingDialog();
            showToast(getString(R.string.charge_sucess));
            // A success alone triggers the reload, which refreshes mTvCoin and both package lists.
            getChargeList();
        }

        @Override
        public void onFailed(int code, ErrorMsgException e) {
            dismissWaitingDialog();
            showToast(e.getMessage());
        }
    }
}
