/*
 * Shows a home banner in a web view. newIntent puts the serializable slide in the intent, and
 * onCreate reads it back. If the slide has a link, onCreate loads it; otherwise it renders the
 * slide's HTML content directly. JavaScript is enabled, and pages are scaled to fit the screen
 * width.
 */
package cn.ralvefen.advantage.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.bean.HomeHotBean;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 首页Banner详情：有链接时打开链接，否则显示图文内容
 */
public class BannerDetailActivity extends BaseActivity {

    private static final String EXTRA_SLIDE = "slide";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    public static Intent newIntent(Context context, HomeHotBean.DataBean.SlideBean slide) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra(EXTRA_SLIDE, slide);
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

        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        // Wide viewport together with overview mode zooms out a page laid out for a wider screen
        // so that it fits.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        // Reads back the slide that newIntent stored under EXTRA_SLIDE.
        HomeHotBean.DataBean.SlideBean slide =
                (HomeHotBean.DataBean.SlideBean) getIntent().getSerializableExtra(EXTRA_SLIDE);
        // A null or empty slide_url falls to the content branch; for example, slide_url "" with
        // HTML in slide_content renders that HTML.
        if (!TextUtils.isEmpty(slide.slide_url)) {
            mWebView.loadUrl(slide.slide_url);
        } else {
            // With no base URL, the HTML string is loaded as given and decoded as UTF-8.
            mWebView.loadDataWithBaseURL(null, slide.slide_content, "text/html", "utf-8", null);
        }
    }
}
