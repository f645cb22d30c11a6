/*
 * Full-screen web page for a rank banner item. newIntent packs the banner's DataBean into the
 * "data" extra. onCreate reads it back, configures the WebView for JavaScript and fitted width,
 * and loads the item's slide_pic.
 */
package cn.ralvefen.advantage.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.rank.bean.RankTopPicBean;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class RankBannerDetailActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    public static Intent newIntent(Context context, RankTopPicBean.DataBean data) {
        Intent intent = new Intent(context, RankBannerDetailActivity.class);
        // DataBean must be Parcelable for this putExtra overload, and onCreate reads it back with
        // getParcelableExtra under the same "data" key.
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js弹出窗口
        settings.setSupportMultipleWindows(false);  //新窗口在本页打开（默认 WebChromeClient 不建窗口）
        Intent intent = getIntent();
        // Reading the extra assumes the activity was started with an intent built by newIntent.
        RankTopPicBean.DataBean data = intent.getParcelableExtra("data");

        if ("".equals(data.slide_pic)) {
            mWebView.loadDataWithBaseURL(null,data.slide_pic, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(data.slide_pic);
        }
    }
}
