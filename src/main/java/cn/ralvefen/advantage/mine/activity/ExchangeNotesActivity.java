/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more, alongside
 * an empty-state view. onCreate sets up the adapter, the empty-view pairing and the refresh
 * layout, then starts a refresh that loads page 1. The page field is shared by the refresh
 * callbacks and getData's callback. A refresh resets it to 1, and each non-empty response advances
 * it so the next load-more asks for the following page.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.ExchangeGitNotesAdapter;
import cn.ralvefen.advantage.mine.bean.GetConvertListBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 兑换记录
 */
public class ExchangeNotesActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    ExchangeGitNotesAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout mTwinkLy;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Starts at 1 and grows by one only when a response holds rows; a refresh sets it back to 1.
     */
    private int page = 1;
    private EmptyRecyclerView mEmptyRecyclerView;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_excheange_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mAdapter = new ExchangeGitNotesAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mEmptyRecyclerView = EmptyRecyclerView.bind(mRv, mEmptyView);

        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTwinkLy.setHeaderView(header);
        mTwinkLy.setFloatRefresh(true);
        mTwinkLy.setEnableOverScroll(false);
        mTwinkLy.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Reset before the call so the success branch replaces rows instead of appending
                // them.
                page = 1;
                getData(String.valueOf(page));

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getData(String.valueOf(page));
            }
        });
        mTwinkLy.startRefresh();

    }

    public void getData(String mPage) {
        MineNetWorkHttp.get().getConvertList(mPage, "4", new HttpProtocol.Callback<GetConvertListBean>() {
            @Override
            public void onSuccess(GetConvertListBean getConvertListBean) {
                // Checks the field page rather than the mPage argument. They match because each
                // call is made right after page is set or read.
                if (page == 1) {
                    mAdapter.setNewData(getConvertListBean.data);
                } else {
                    mAdapter.appendData(getConvertListBean.data);
                }
                // For example, two non-empty pages leave page at 3. An empty third page leaves it
                // at 3, so the next load-more asks for page 3 again.
                if (getConvertListBean.data.size() > 0) {
                    page++;
                }

                // Both indicators are stopped whichever action started the request, so neither
                // keeps spinning; failure does the same.
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                mTwinkLy.finishLoadmore();
                mTwinkLy.finishRefreshing();
            }
        });
    }
}
