/*
 * Shows the signed-in user's invitation code, a QR image and a message fetched from the server,
 * and lets the user redeem another code or share a link to two share targets. onCreate sets up the
 * title bar, starts two independent network requests in initData, then writes the code held by
 * UserHelper into the code view. The getInfo reply's is_code flag decides whether the redeem row
 * is visible, and the second reply fills the message text. Clicks go through onViewClicked: it
 * either sends the typed code to exchangeCode and closes the screen on success, or hands a
 * DialogGridData and a code-bearing link to the inherited shareItem.
 */
package cn.ralvefen.advantage.mine.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseShareActivity;
import cn.ralvefen.advantage.home.widget.DialogGridData;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.advantage.mine.bean.UserCodeBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.QRCode;
import cn.ralvefen.advantage.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

//我的邀请码
public class InvitationCodeActivity extends BaseShareActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.exchange_btn)
    Button mExchangeBtn;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.msg)
    TextView mMsg;
    @BindView(R.id.ly_1)
    LinearLayout mLy1;
    @BindView(R.id.weixin_share)
    TextView mWeixinShare;
    @BindView(R.id.pengyou_share)
    TextView mPengyouShare;
    @BindView(R.id.exchange_item)
    RelativeLayout mExchangeItem;


    /**
     * The user's own code as read from UserHelper in initInvitation; it is the same value used for
     * the share links.
     */
    private String invitation; //邀请码
    private String url;

    /**
     * Every id bound above must exist in this layout, because the binder's required lookups fail
     * when one is missing.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls below use the @BindView fields, so they must stay after super.onCreate.
        super.onCreate(savedInstanceState);

        initTitleBar();

        // initData only starts requests; their callbacks run later, and initInvitation below does
        // not wait for or depend on them.
        initData();

        initInvitation();

        initShare();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    private void initData() {
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean getInfoBean) {

                // "1" hides the redeem row with INVISIBLE, so it keeps its space in the layout,
                // and "0" shows it; any other string leaves the visibility set by the layout.
                switch (getInfoBean.data.is_code) {
                    case "1":
                        mExchangeItem.setVisibility(View.INVISIBLE);
                        break;
                    case "0":
                        mExchangeItem.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the redeem row keeps its layout visibility and only the error text is
                // shown.
                showToast(e.getMessage());
            }
        });


        String twoNumber = UserHelper.get().getTwoNumber();
        // Appends the user's code as the code query parameter of the share page link.
        url = "http://app2.share-host.example/share/html/qr_code.html?code=" + twoNumber;
        // The QR content is a constant string, so the image is the same whatever the user's code
        // is.
        Bitmap qrCode = QRCode.createQRCode("https://www.pgyer.com/YOUR_APP_ID");
        mImgShare.setImageBitmap(qrCode);

        // Fetches the text shown in mMsg; it needs nothing from the getInfo reply.
        MineNetWorkHttp.get().getTwoNumberMsg(new HttpProtocol.Callback<UserCodeBean>() {
            @Override
            public void onSuccess(UserCodeBean userCodeBean) {
                mMsg.setText(userCodeBean.data.str);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });

    }

    private void initInvitation() {
        // Same UserHelper value that initData used for the link, shown as plain text.
        invitation = UserHelper.get().getTwoNumber();
        mTvCode.setText(invitation);

    }

    private void initShare() {


    }





    /**
     * The binder routes clicks on all three ids here.
     */
    @OnClick({R.id.exchange_btn, R.id.weixin_share, R.id.pengyou_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //兑换
            case R.id.exchange_btn:

                // The text is not trimmed, so input of two spaces is not empty and is sent as-is.
                String code = mEtCode.getText().toString();

                // An empty field shows a prompt and sends no request.
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.tv_invitaton_code_6);
                } else {

                    MineNetWorkHttp.get().exchangeCode(code, new HttpProtocol.Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            showToast(baseBean.msg);
                            // Closing ends the request MineActivity started with code 1, so
                            // MineActivity reloads the user info when it resumes.
                            finish();
                        }

                        @Override
                        public void onFailed(int code, ErrorMsgException e) {
                            // On failure the screen stays open with the typed code, so the user
                            // can retry.
                            showToast(e.getMessage());
                        }
                    });

                }

                break;

            //微信
            case R.id.weixin_share:
                // The link is rebuilt from the current code here instead of reading the url field.
                shareItem(new DialogGridData(1, "微信"), "http://app2.share-host.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;

            //朋友圈
            case R.id.pengyou_share:
                // Same link as the case above; only the DialogGridData differs.
                shareItem(new DialogGridData(2, "朋友圈"), "http://app2.share-host.example/share/html/qr_code.html?code=" + UserHelper.get().getTwoNumber());
                break;
        }
    }

}
