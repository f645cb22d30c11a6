/*
 * Shows one ranking board chosen by an integer type. newInstance stores the type in the arguments,
 * and onAttach reads it back and creates the adapter. onViewCreated then sets up the list and the
 * refresh layout and calls getDatas. getDatas sends one of four requests, and its callback stops
 * the refresh indicator and replaces the adapter's rows when data arrives. Pull-to-refresh starts
 * off and is switched on and off by onOffsetChanged once the fragment is registered with an
 * AppBarLayout.
 */
package cn.ralvefen.advantage.rank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.rank.adapter.RankListAdapter;
import cn.ralvefen.advantage.rank.bean.RankBoardBean;
import cn.ralvefen.advantage.rank.bean.RankExtendBean;
import cn.ralvefen.advantage.rank.bean.RankIncomeBean;
import cn.ralvefen.advantage.rank.bean.RankScoreBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class RankListFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Raw type, so setNewData accepts the DataBean list of whichever response arrived; the four
     * DataBean classes share only RankListItem.
     */
    RankListAdapter mAdapter;
    // 1.财富值; 2.魅力值; 3.显赫; 4.晶石
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Needs setArgs or newInstance to have run first, because getArguments() is null
        // otherwise. A missing key reads as 0, which matches no branch in getDatas, so nothing
        // loads.
        type = getArguments().getInt("type");
        // Created on each attach, before onViewCreated binds it to the RecyclerView.
        mAdapter = new RankListAdapter(this);
    }

    public static RankListFragment newInstance(int category) {
        RankListFragment fragment = new RankListFragment();
        // Arguments must be set here, before the fragment is added, because onAttach reads them.
        fragment.setArgs(category);
        return fragment;
    }

    public void setArgs(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", category);
        // Replaces any earlier arguments. Android refuses this once the fragment's state has been
        // saved, so call it only on a new instance.
        this.setArguments(bundle);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and refresh layout are configured first, so the first response finds the
        // adapter attached and the refresh layout set up.
        initRecyclerView();
        getDatas();

    }

    /**
     * Dispatch on type: 1 to the board request, 2 to income, 3 to extend, 4 to score. Any other
     * value sends nothing and leaves the list as it is. onRefresh calls this too, so a pull
     * reloads the same board.
     */
    public void getDatas() {
        if ( type == 1 ) {
            getBillboard();
        } else if ( type == 2 ) {
            getBillboardIncome();
        } else if ( type == 3 ) {
            getBillboardExtend();
        } else if ( type == 4 ) {
            getBillboardScore();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.theme_pink);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mRecyclerView);
        // Refresh starts disabled, so a pull only works after onOffsetChanged enables it.
        disableRefresh();
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setAutoLoadMore(false);
        // Only onRefresh does work. onLoadMore stays empty because loading more was turned off
        // just above.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getDatas();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    private void disableRefresh() {
        // With nested scrolling off, the refresh layout does not take part in the app bar's nested
        // scroll.
        mRefreshLayout.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Skips the change while the fragment is not attached to an activity.
        if ( getActivity() != null ) {
            // An offset of 0 means the app bar is fully expanded. After the user scrolls it up to,
            // say, -40, refresh is turned off, so a pull there moves the app bar instead of
            // starting a reload.
            if ( verticalOffset >= 0 ) {
                mRefreshLayout.setEnableRefresh(true);
            } else {
                mRefreshLayout.setEnableRefresh(false);
            }
        }
    }

    /**
     * 财富榜单
     */
    private void getBillboard() {
        CommonProto.get().get_billboard(100, new HttpProtocol.Callback<RankBoardBean>() {
            @Override
            public void onSuccess(RankBoardBean rankListBean) {
                // Called on success and failure alike, so the indicator always stops, including
                // after the first load where no refresh was shown.
                mRefreshLayout.finishRefreshing();
                // Null or empty data leaves the current rows in place. A refresh that returns zero
                // entries keeps the old list, and only the very first empty result leaves the list
                // empty.
                if ( rankListBean.data != null && rankListBean.data.size() > 0 ) {
                    mAdapter.setNewData(rankListBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mRefreshLayout.finishRefreshing();
                // The failure message from the exception is shown to the user, and the list keeps
                // whatever it held.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 主播魅力榜单
     */
    private void getBillboardIncome() {
        // Type 2 board. Same handling as getBillboard, with RankIncomeBean items supplying
        // totalincome as the value.
        CommonProto.get().billboard_income(100, new HttpProtocol.Callback<RankIncomeBean>() {
            @Override
            public void onSuccess(RankIncomeBean rankListBean) {
                mRefreshLayout.finishRefreshing();
                if ( rankListBean.data != null && rankListBean.data.size() > 0 ) {
                    mAdapter.setNewData(rankListBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mRefreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 显赫榜单
     */
    private void getBillboardExtend() {
        // Type 3 board. Same handling, with RankExtendBean items supplying totalnums as the value.
        CommonProto.get().billboard_extend(100, new HttpProtocol.Callback<RankExtendBean>() {
            @Override
            public void onSuccess(RankExtendBean rankListBean) {
                mRefreshLayout.finishRefreshing();
                if ( rankListBean.data != null && rankListBean.data.size() > 0 ) {
                    mAdapter.setNewData(rankListBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                mRefreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 晶石榜单
     */
    private void getBillboardScore() {
        // Type 4 board. Same handling, with RankScoreBean items supplying totalscore as the value.
        CommonProto.get().billboard_score(100, new HttpProtocol.Callback<RankScoreBean>() {
            @Override
            public void onSuccess(RankScoreBean rankListBean) {
                mRefreshLayout.finishRefreshing();
                if ( rankListBean.data != null && rankListBean.data.size() > 0 ) {
                    // Replaces all rows, so each row's rank again follows the new list order from
                    // position 0.
                    mAdapter.setNewData(rankListBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Stops the indicator here too, so a failed reload does not leave it spinning.
                mRefreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

}
