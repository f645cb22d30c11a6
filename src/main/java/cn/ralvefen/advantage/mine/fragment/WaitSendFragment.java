/*
 * Shows a two-column grid of child items fetched from MineNetWorkHttp.getChildList ten at a time,
 * with pull-to-refresh and load-more driven by a TwinklingRefreshLayout. onViewCreated runs
 * initData, which builds the adapter and header and requests page 1, and then initrefresh wires
 * the gestures to refresh and loadMore. All three requests share the page field, which names the
 * next page to append. After a successful first load or refresh it is 2, and each non-empty
 * load-more advances it by one. Tapping an item opens MyChildDetailActivity with that item's w_id.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.mine.activity.MyChildDetailActivity;
import cn.ralvefen.advantage.mine.adapter.AllChildAdapter;
import cn.ralvefen.advantage.mine.bean.MyChildItemBean;
import cn.ralvefen.advantage.mine.interfaces.MyChildListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Function: 代发货
 */
public class WaitSendFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private AllChildAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Next page number that loadMore will request; starts at 1 and becomes 2 once page 1 has
     * loaded.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

        // initrefresh comes after initData because its gesture callbacks use mAdapter, which
        // initData creates.
        initrefresh();

    }

    public void initData() {
        // The adapter is attached at once, so whichever load (first page, refresh or load-more)
        // fills it first shows in the list.
        mAdapter = new AllChildAdapter(getActivity());
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);


        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean data, int position) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                // The detail screen gets the item's id under the extra key "w_id", so this key
                // must match what MyChildDetailActivity reads.
                intent.putExtra("w_id", data.w_id);
                startActivity(intent);
            }
        });

        // Fetches page 1 with a page size of 10. On success page goes from 1 to 2, so the first
        // load-more asks for page 2. On failure only the server message is shown and page stays at
        // 1.
        MineNetWorkHttp.get().getChildList("1", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                page++;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Reloads page 1 and replaces the list. It sets page to 2 outright rather than incrementing
     * it, so a refresh made when page is 5 restarts paging at page 2. Both outcomes call
     * finishRefreshing so the header spinner always stops.
     */
    private void refresh() {
        MineNetWorkHttp.get().getChildList("1", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                page = 2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Requests the next page and appends it. The page counter only advances when the page is
     * non-empty, so an empty page is asked for again on the next pull.
     */
    private void loadMore() {
        MineNetWorkHttp.get().getChildList("1", page, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                if (myChildItemBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(myChildItemBean.data);
                    page++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failed load-more leaves page unchanged, so the next pull asks for the same
                // page again.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each gesture waits 500 ms on a Handler created on the thread that delivered it,
                // then calls startRefresh or startLoadMore on the layout before sending the
                // request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.startRefresh();
                        refresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.startLoadMore();
                        loadMore();
                    }
                }, 500);
            }
        });
    }
}
