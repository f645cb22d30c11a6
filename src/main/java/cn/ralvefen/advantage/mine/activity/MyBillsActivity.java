/*
 * Shows the coin balance and a paged list of bill entries, loaded ten at a time through
 * getChildBills. Pulling down reloads page 1 and replaces the list. Pulling up asks for the page
 * after mPage and appends it. Every successful response, from either gesture, ends both refresh
 * animations and rewrites the balance text.
 */
package cn.ralvefen.advantage.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.MyBillsAdapter;
import cn.ralvefen.advantage.mine.bean.MyBillBean;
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
 * 我的账单：娃娃币余额与收支明细，下拉刷新、上拉加载更多
 */
public class MyBillsActivity extends BaseActivity {

    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 10;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private MyBillsAdapter mAdapter;
    /**
     * The last page shown.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_bills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        mAdapter = new MyBillsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more derives the next page from mPage; for example, with pages 1 and 2
                // shown (mPage 2) it requests page 3.
                getData(mPage + 1);
            }
        });

        // First load at creation, without a pull gesture.
        getData(1);
    }

    private void getData(final int page) {
        MineNetWorkHttp.get().getChildBills(page, SIZE, new HttpProtocol.Callback<MyBillBean>() {
            @Override
            public void onSuccess(MyBillBean myBillBean) {
                // The callback does not know which gesture started the request, so it ends both
                // animations.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                mTvCoin.setText(myBillBean.data.coin);
                // Page 1 always replaces the rows and resets mPage, so a pull-down after several
                // pages starts counting again from 1.
                if (page == 1) {
                    mAdapter.setNewData(myBillBean.data.list);
                    mPage = 1;
                } else if (myBillBean.data.list.isEmpty()) {
                    showToast(getString(R.string.no_more_data));
                } else {
                    mAdapter.appendData(myBillBean.data.list);
                    mPage = page;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failed request leaves the rows and mPage unchanged; only the animations stop
                // and the error message is shown.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }
}
