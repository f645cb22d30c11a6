package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 兑换须知: shows the gift exchange notice (HTML from getKnow) handed over by ExchangeGitActivity.
 */
public class ExchangeDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * The HTML goes under "content", the same key onCreate reads back.
     */
    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // With a null base URL, relative links in the HTML have no page to resolve against. The
        // text is read as UTF-8 HTML.
        mWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
