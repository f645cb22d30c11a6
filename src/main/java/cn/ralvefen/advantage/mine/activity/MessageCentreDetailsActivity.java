/*
 * Shows the HTML body of one message. onCreate reads notice_id from the launching intent, requests
 * that message's detail, and loads the returned HTML into the WebView; failures show only a toast.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.bean.MessageCentreDetailsBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MessageCentreDetailsActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_centre_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);

        //webview设置
        WebSettings mWebSettings = mWebView.getSettings();
        // Together with the two settings below, the page is laid out at its own viewport width and
        // then zoomed out to fit the screen width.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // If the launching intent has no notice_id extra, this is null and is passed to the
        // request unchanged.
        String notice_id = getIntent().getStringExtra("notice_id");

        MineNetWorkHttp.get().getMyMessageDetail(notice_id, new HttpProtocol.Callback<MessageCentreDetailsBean>() {
            @Override
            public void onSuccess(MessageCentreDetailsBean detailsBean) {

                // With a null base URL, relative links and images in the content have no site to
                // resolve against; the HTML is read as UTF-8.
                mWebView.loadDataWithBaseURL(null, detailsBean.data.content, "text/html", "utf-8", null);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the WebView stays blank.
                showToast(e.getMessage());
            }
        });

    }
}
