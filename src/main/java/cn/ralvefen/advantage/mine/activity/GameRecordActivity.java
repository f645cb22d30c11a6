package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.GameRecordAdapter;
import cn.ralvefen.advantage.mine.bean.GameRecordListBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 游戏记录: the user's games, 10 per page; a row opens its detail (GameDetailActivity, extra "hid").
 */
public class GameRecordActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    private GameRecordAdapter mAdapter;
    /**
     * Next page to request; a refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_game_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mAdapter = new GameRecordAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                Intent intent = new Intent(GameRecordActivity.this, GameDetailActivity.class);
                intent.putExtra("hid", mAdapter.getItem(position).hid);
                startActivity(intent);
            }
        });

        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting before the request makes onSuccess replace the list instead of
                // appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more uses page as is, because it already points at the next page to fetch.
                getData();
            }
        });
        // Starts the first load through onRefresh, so page is reset and the header is shown while
        // it loads.
        mRefreshLayout.startRefresh();
    }

    private void getData() {
        // Asks for 10 rows per page.
        MineNetWorkHttp.get().getgamerecordlist(page, 10, new HttpProtocol.Callback<GameRecordListBean>() {
            @Override
            public void onSuccess(GameRecordListBean gameRecordListBean) {
                // Page 1 replaces the list. Any later page is added at the end.
                if (page == 1) {
                    mAdapter.setNewData(gameRecordListBean.data);
                } else {
                    mAdapter.appendData(gameRecordListBean.data);
                }
                // page advances only when rows came back. For example, after pages 1 and 2 page is
                // 3, and an empty or failed page 3 leaves it at 3 for the next try.
                if (gameRecordListBean.data.size() > 0) {
                    page++;
                } else if (page > 1) {
                    // An empty first page shows no toast.
                    showToast(getString(R.string.no_more_data));
                }
                // Both indicators are finished after the list is updated, whichever gesture
                // started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
