/*
 * Shows the app's about page: the installed version name, plus a company name, WeChat, QQ group
 * and phone number fetched by two network calls, with rows that open FAQ and agreement pages in
 * WebViewActivity. onCreate wires the title bar, then initEvent starts both requests and sets the
 * row click handlers, and finally the version is read from PackageManager. The phone field is
 * filled only by the getInfo success callback and is read later by showDialog, which offers to
 * open the dialer with that number.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.widget.SimpleDialog;
import cn.ralvefen.advantage.mine.bean.CompanyInfoBean;
import cn.ralvefen.advantage.mine.bean.InfoBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_weixin)
    TextView mTvWeixin;
    @BindView(R.id.weixin_ly)
    LinearLayout mWeixinLy;
    @BindView(R.id.tv_qq_group)
    TextView mTvQqGroup;
    @BindView(R.id.qq_ly)
    LinearLayout mQqLy;
    @BindView(R.id.question_ly)
    LinearLayout mQuestionLy;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.contact_ly)
    LinearLayout mContactLy;
    @BindView(R.id.adress)
    TextView mAdress;
    @BindView(R.id.agreement_ly)
    LinearLayout mAgreementLy;
    /**
     * Extra key read by WebViewActivity; FAQ opens the question page, AGREEMENT the agreement page.
     */
    public static String WEB_FLAG = "web_flag";
    public static String FAQ = "A";
    public static String AGREEMENT = "B";



    @Override
    protected int getLayoutID() {
        return R.layout.activity_about_us;
    }

    /**
     * Contact number from getInfo; it stays null until that request succeeds, and showDialog reads
     * it for both the dialog message and the tel: URI.
     */
    private String phone ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initEvent();

        // Looks up this app's own package and shows versionName prefixed with V; on
        // NameNotFoundException the version view keeps whatever text the layout gave it.
        try {
            //获取包管理者对象
            PackageManager pm = getPackageManager();
            //2.获取应用信息
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            // 3.拿到版本号
            String version = info.versionName;
            mTvVersion.setText("V"+version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initEvent() {
        // The two requests are independent: each fills only its own views on success and toasts
        // its error message on failure, so one failing still leaves the other's views set.
        MineNetWorkHttp.get().getCompanyInfo(new HttpProtocol.Callback<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean companyInfoBean) {
                // The company name is written into the view bound as mAdress.
                mAdress.setText(companyInfoBean.data.company_name);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });


        MineNetWorkHttp.get().getInfo(new HttpProtocol.Callback<InfoBean>() {
            @Override
            public void onSuccess(InfoBean infoBean) {
                mTvWeixin.setText(infoBean.data.wx);
                mTvQqGroup.setText(infoBean.data.qq);
                phone = infoBean.data.phone;
                mTvPhone.setText(phone);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
        // The FAQ and agreement rows launch the same WebViewActivity and differ only in the value
        // stored under WEB_FLAG.
        mQuestionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this,WebViewActivity.class);
                intent.putExtra(WEB_FLAG,FAQ);
                startActivity(intent);
            }
        });

        mAgreementLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this,WebViewActivity.class);
                intent.putExtra(WEB_FLAG,AGREEMENT);
                startActivity(intent);
            }
        });
    }

    /**
     * Only contact_ly is handled by the switch; weixin_ly and qq_ly fall to default and do
     * nothing.
     */
    @OnClick({R.id.weixin_ly, R.id.qq_ly, R.id.contact_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_ly:
                showDialog();

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new two-button dialog on each call; OK opens the dialer with the number prefilled
     * through ACTION_DIAL, which places no call by itself, and Cancel only dismisses.
     */
    private void showDialog() {
        SimpleDialog mSimpleDialog = new SimpleDialog(getActivity());
        mSimpleDialog.setButtonText(R.string.boda,R.string.cancel);
        mSimpleDialog.setMessage(phone);
        mSimpleDialog.show(new SimpleDialog.SimpleDialogListener() {
            @Override
            public void onCancel(SimpleDialog dialog) {
                mSimpleDialog.dismiss();
            }

            @Override
            public void onOk(SimpleDialog dialog) {
                Intent dialIntent =  new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + phone ));
                startActivity(dialIntent);
                mSimpleDialog.dismiss();
            }
        });
    }
}
