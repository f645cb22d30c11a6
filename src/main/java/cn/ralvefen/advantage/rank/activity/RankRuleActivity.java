/*
 * Shows the ranking rules as rich text: onCreate requests the rule content through CommonProto,
 * and the success callback renders the returned HTML string in the WebView.
 */
package cn.ralvefen.advantage.rank.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.rank.bean.RankRuleBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * 排行榜规则说明（富文本）
 */
public class RankRuleActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.webView)
    WebView mWebView;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_rank_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        getDatas();
    }

    /**
     * Called once from onCreate; each call issues a new request and reloads the WebView on
     * success.
     */
    public void getDatas() {
        CommonProto.get().get_billboard_rule(new HttpProtocol.Callback<RankRuleBean>() {
            @Override
            public void onSuccess(RankRuleBean rankRuleBean) {
                // rankRuleBean.data is an HTML string, loaded with no base URL so it is rendered
                // directly instead of fetched.
                mWebView.loadDataWithBaseURL(null, rankRuleBean.data, "text/html", "utf-8", null);

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });

    }
}
