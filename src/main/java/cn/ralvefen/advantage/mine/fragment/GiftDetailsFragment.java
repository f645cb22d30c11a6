/*
 * Renders a gift's HTML content in a WebView, taking the gift data from the hosting activity
 * through getGiftBean. The cast needs a GiftDetailsActivity host.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.mine.activity.GiftDetailsActivity;
import cn.ralvefen.advantage.mine.bean.GiftDetailsBean;

public class GiftDetailsFragment extends BaseFragment {


    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_details;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GiftDetailsBean.DataBean mGiftDetailsBean = ((GiftDetailsActivity)getActivity()).getGiftBean();

        WebSettings mWebSettings =mWebView.getSettings();
        // Single-column layout, wide viewport and overview mode together fit the page content to
        // the screen width.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // A null base URL loads the HTML with no origin for relative links, as UTF-8 text/html.
        mWebView.loadDataWithBaseURL(null, mGiftDetailsBean.content, "text/html", "utf-8", null);


    }
}
