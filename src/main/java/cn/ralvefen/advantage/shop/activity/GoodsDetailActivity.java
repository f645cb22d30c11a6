/*
 * Shows one goods item whose id comes from the intent and lets the user exchange it for a chosen
 * delivery address. onCreate sets up the banner, the web view and placeholder point and coin text,
 * then getGoodsInfo fills name, price text, images and the HTML description. Tapping the delivery
 * row opens the address picker for a result, and onActivityResult stores the pick in mAddress. The
 * exchange button needs that address, asks for confirmation in a reused dialog, then sends the
 * exchange request behind a waiting dialog.
 */
package cn.ralvefen.advantage.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.widget.FuckSuccessDialog;
import cn.ralvefen.advantage.home.widget.SimpleDialog;
import cn.ralvefen.advantage.mine.activity.AddressListActivity;
import cn.ralvefen.advantage.mine.activity.ExchangeGitActivity;
import cn.ralvefen.advantage.mine.bean.AddListBean;
import cn.ralvefen.advantage.shop.ShopProto;
import cn.ralvefen.advantage.shop.bean.GoodsInfoBean;
import cn.ralvefen.advantage.utils.helper.BannerHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.youth.banner.Banner;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Intent key shared by newIntent and onCreate.
     */
    private static final String EXTRA_ID = "extra_id";
    /**
     * Request code that lets onActivityResult recognise the address picker's answer.
     */
    private static final int REQUEST_SELECT_ADDRESS = 233;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_point_coin)
    TextView mTvPointCoin;
    @BindView(R.id.btn_now)
    Button mBtnNow;
    @BindView(R.id.layout_delivery)
    LinearLayout mLayoutDelivery;

    private String mGoodsId;
    private BannerHelper<String> mBannerHelper;
    private SimpleDialog mSimpleDialog;
    /**
     * Null until an address is picked; exchangeGoods refuses to go on while it is null.
     */
    private AddListBean.DataBean mAddress;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_detail;
    }

    public static Intent newIntent(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_ID, goodsId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeGitActivity.class);
            }
        });

        mGoodsId = getIntent().getStringExtra(EXTRA_ID);
        // One dialog is created here and reused for every confirmation, so its message is set only
        // once.
        mSimpleDialog = new SimpleDialog(this);
        mSimpleDialog.setMessage(R.string.quedingyaoduihuangaishangpin);

        initBanner();
        initWebView();
        // Placeholder text with zero values, shown until the goods info arrives or for good if
        // that request fails.
        setPointCoinText(0, 0);

        getGoodsInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still on screen is closed along with the activity.
        dismissDialog();
    }

    private void dismissDialog() {
        if (mSimpleDialog != null && mSimpleDialog.isShowing()) {
            mSimpleDialog.dismiss();
        }
    }

    /**
     * One handler serves both views and tells them apart by id.
     */
    @OnClick({R.id.layout_delivery, R.id.btn_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_delivery:
                Intent intent = AddressListActivity.selectAddress(this);
                startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
                break;
            case R.id.btn_now:
                exchangeGoods();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS: {
                // A cancelled picker keeps the address already chosen.
                if (resultCode == RESULT_OK) {
                    AddListBean.DataBean dataBean = AddressListActivity.parseData(data);
                    loadAddress(dataBean);
                }
                break;
            }
        }
    }

    /**
     * A null address clears both the stored value and the text, so the user must pick again before
     * exchanging.
     */
    private void loadAddress(AddListBean.DataBean address) {
        mAddress = address;
        if (address != null) {
            mTvAddress.setText(address.formatAddress());
        } else {
            mTvAddress.setText("");
        }
    }

    private void initBanner() {
        mBannerHelper = new BannerHelper<>(this);
        // Banner items are plain image URL strings, so the transform returns them unchanged;
        // clicks on the banner do nothing.
        mBannerHelper.bindBanner(mBanner, new BannerHelper.DefaultBannerWork<String>() {
            @Override
            public String transformBannerUrl(String item) {
                return item;
            }

            @Override
            public void onClickBanner(int position, String item) {

            }
        });
    }

    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // These settings make the description page fit the screen width: a single column layout,
        // the page's wide viewport honoured, and the view zoomed out to show it whole.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
    }

    private void getGoodsInfo() {
        ShopProto.get().goods_info(mGoodsId, new HttpProtocol.Callback<GoodsInfoBean>() {
            @Override
            public void onSuccess(GoodsInfoBean goodsInfoBean) {
                loadGoodsInfo(goodsInfoBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure only the message is shown; the placeholder views stay as set in
                // onCreate.
                showOneToast(e.getMessage());
            }
        });
    }

    private void loadGoodsInfo(GoodsInfoBean.DataBean data) {
        mTvName.setText(data.goods_name);
        // Same format resource as setPointCoinText, now filled with the score and coin values from
        // the server.
        String pointCoinText = getString(R.string.x_jifen_plus_x_coin, data.score, data.coin);
        mTvPointCoin.setText(pointCoinText);

        mBannerHelper.updateBanner(data.img);

        // The description arrives as an HTML string and is rendered directly with no base URL.
        mWebView.loadDataWithBaseURL(null, data.info, "text/html", "utf-8", null);
    }

    private void setPointCoinText(int point, int coin) {
        String pointCoinText = getString(R.string.x_jifen_plus_x_coin, point, coin);
        mTvPointCoin.setText(pointCoinText);
    }

    /**
     * Checks for an address first, then asks for confirmation before any request is sent.
     */
    private void exchangeGoods() {
        if (mAddress == null) {
            showToast(R.string.address_not_null);
        } else {
            mSimpleDialog.show(new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onCancel(SimpleDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onOk(SimpleDialog dialog) {
                    dialog.dismiss();
                    showWaitingDialog(R.string.duihuanzhong, false);
                    // mAddress is read when OK is pressed, so the request uses whichever address
                    // is selected at that moment.
                    ShopProto.get().exchange(mGoodsId, mAddress.addr_id, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Both outcomes close the waiting dialog before showing their result.
                            dismissWaitingDialog();

                            FuckSuccessDialog.show(getActivity(), R.string.duihuangchenggong, R.mipmap.ic_successsss);
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            dismissWaitingDialog();
                            showOneToast(e.getMessage());
                        }
                    });
                }
            });
        }
    }
}
