/*
 * Shows either the FAQ or the user agreement as HTML in a web view. The intent's web flag picks
 * the title and which server request runs, and the returned HTML string is loaded directly into
 * the page.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.GetFaqBean;
import cn.ralvefen.advantage.mine.bean.UserAgreementBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 网页说明：web_flag 为 A 时显示常见问题，B 时显示用户协议
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // equals is called on the constant, so a missing extra does not throw; like any value
        // other than FAQ, it falls through to the user agreement.
        if (AboutUsActivity.FAQ.equals(getIntent().getStringExtra(AboutUsActivity.WEB_FLAG))) {
            mTitleBar.titleText.setText(R.string.faq);
            MineNetWorkHttp.get().getFaq(new HttpProtocol.Callback<GetFaqBean>() {
                @Override
                public void onSuccess(GetFaqBean bean) {
                    showHtml(bean.data);
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    // A failure only toasts the message and leaves the page blank.
                    showToast(e.getMessage());
                }
            });
        } else {
            mTitleBar.titleText.setText(R.string.user_agreement);
            MineNetWorkHttp.get().getAgreement(new HttpProtocol.Callback<UserAgreementBean>() {
                @Override
                public void onSuccess(UserAgreementBean bean) {
                    showHtml(bean.data);
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                }
            });
        }
    }

    private void showHtml(String html) {
        // Loads the string itself rather than a URL. With a null base URL, relative links and
        // images in the HTML resolve against about:blank, and utf-8 is declared as the encoding.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
