/*
 * Shows a two-column grid of child items fetched with getChildList using the "4" argument, ten per
 * page, and opens MyChildDetailActivity with an item's w_id when it is tapped. onViewCreated first
 * builds the adapter and refresh header and requests page 1, then attaches the pull-to-refresh and
 * load-more listeners. Each gesture waits 500 ms on a Handler, then calls startRefresh or
 * startLoadMore on the layout and issues the matching request. The page field is shared by all
 * three requests: page-1 loads leave it at 2, and each non-empty load-more advances it by one.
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

public class GetChildFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private AllChildAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Next page number for loadMore. It stays 1 until a page-1 request succeeds, so a load-more
     * before then requests page 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request goes out before initrefresh attaches the listeners, and its reply
        // never calls finishRefreshing or finishLoadmore.
        initData();
        initrefresh();
    }

    private void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        // Two items per row.
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);

        //头部刷新 样式
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        // Only the tapped item's w_id is passed on, under the extra key "w_id".
        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean data, int position) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("w_id", data.w_id);
                startActivity(intent);
            }
        });

        // First page is always 1 with 10 items; loadMore continues from page, so after this
        // succeeds it asks for page 2.
        MineNetWorkHttp.get().getChildList("4", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                page++;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failed first load leaves page at 1 and the adapter without data from this
                // request.
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Reloads page 1 and replaces the list. Page is set to exactly 2 whatever its earlier value:
     * after pages 1–3 have loaded (page is 4), a refresh sets it back to 2.
     */
    private void refresh() {
        MineNetWorkHttp.get().getChildList("4", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                page =2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the current list and page are kept, and only the header is stopped.
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Requests the page the counter points at. A non-empty reply is appended and moves the counter
     * on; an empty or failed reply leaves it unchanged.
     */
    private void loadMore() {
        MineNetWorkHttp.get().getChildList("4", page, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again.
                if (myChildItemBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    //有数据
                    mAdapter.appendData(myChildItemBean.data);
                    page ++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the thread running the callback, so the request starts
                // 500 ms later on that thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This is the callback's parameter, which shadows the field. It is the
                        // layout that fired the gesture.
                        refreshLayout.startRefresh();
                        refresh();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more uses the same 500 ms delay before startLoadMore and the request.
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
