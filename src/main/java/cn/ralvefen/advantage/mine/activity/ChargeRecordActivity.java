package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.ChargeRecordAdapter;
import cn.ralvefen.advantage.mine.bean.ChargeRecordBean;
import cn.ralvefen.advantage.mine.interfaces.ChargeRecordListener;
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
 * 充值记录：下拉刷新、上拉加载更多，点击进入充值详情
 */
public class ChargeRecordActivity extends BaseActivity implements ChargeRecordListener {

    /**
     * Rows asked for per page. Refresh and load-more both request this many.
     */
    private static final int SIZE = 10;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private ChargeRecordAdapter mAdapter;
    /**
     * The last page shown.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        mAdapter = new ChargeRecordAdapter(this);
        mAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is tied to the list once, right after the adapter is set.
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
                // Load-more asks for the page after the last one shown. mPage moves only when that
                // page arrives with rows, so a failed or empty load asks for the same number
                // again.
                getData(mPage + 1);
            }
        });

        // The first page is fetched directly, so no refresh header is shown for it.
        getData(1);
    }

    private void getData(final int page) {
        MineNetWorkHttp.get().getChargerRecordList(page, SIZE, new HttpProtocol.Callback<ChargeRecordBean>() {
            @Override
            public void onSuccess(ChargeRecordBean chargeRecordBean) {
                // Both indicators are finished whichever gesture started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                // Page 1 replaces the list and resets mPage. For example, after pages 1 to 3 a
                // refresh shows page 1, and the next load-more asks for page 2.
                if (page == 1) {
                    mAdapter.setNewData(chargeRecordBean.data);
                    mPage = 1;
                } else if (chargeRecordBean.data.isEmpty()) {
                    // An empty later page leaves the list and mPage unchanged and only tells the
                    // user there is no more.
                    showToast(getString(R.string.no_more_data));
                } else {
                    mAdapter.appendData(chargeRecordBean.data);
                    mPage = page;
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    @Override
    public void ChargeRecordItemClick(ChargeRecordBean.DataBean data) {
        // The detail is asked for by order number (o_id).
        Intent intent = new Intent(this, ChargeDetailsActivity.class);
        intent.putExtra("id", data.oid);
        startActivity(intent);
    }
}
