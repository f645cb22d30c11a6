/*
 * Fills a two-column grid with getChildList results for first argument "2", using AllChildAdapter,
 * and opens MyChildDetailActivity with an item's w_id when it is tapped. initData builds the grid
 * and refresh header, registers the click handler and requests page 1 without showing the header.
 * initrefresh then makes each pull wait 500 ms before refresh or loadMore runs. The shared page
 * counter is 1 until a first-page load succeeds, 2 after it, and grows by one with each non-empty
 * load-more.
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

public class FinishSendFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Built in initData. Every request callback writes into it, so initData must run before any
     * gesture.
     */
    private AllChildAdapter mAdapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        // Uses fragment_all_child, so the ids bound above must exist in it.
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initrefresh();
    }
    private void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);

        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean dataBean, int pos) {
                Intent intent = new Intent(getActivity(), MyChildDetailActivity.class);
                intent.putExtra("w_id", dataBean.w_id);
                startActivity(intent);
            }
        });

        // Requests page 1 directly. The refresh header is not started, and neither callback calls
        // finish on the layout.
        MineNetWorkHttp.get().getChildList("2", 1, 10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                // There is no empty-list message here.
                page++;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Failure keeps page at 1, so a load-more before any successful load asks for page
                // 1.
                showToast(e.getMessage());
            }
        });
    }
    /**
     * Requests page 1 again. On success page is set to 2 rather than incremented, so after
     * load-mores have reached page 6, a refresh sends the next load-more back to page 2.
     */
    private void refresh(){
        MineNetWorkHttp.get().getChildList("2",1,10, new HttpProtocol.Callback<MyChildItemBean>() {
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
     * Requests the page at the counter; with page 2 and a non-empty result the items are appended
     * and page becomes 3.
     */
    private void loadMore(){
        MineNetWorkHttp.get().getChildList("2",page,10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // An empty page shows the new_data string and does not advance page.
                if (myChildItemBean.data.isEmpty()){
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                }else {
                    mAdapter.appendData(myChildItemBean.data);
                    page++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Failure also ends the footer and keeps page, so the same page is requested next
                // time.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            // The layout parameter shadows the field, so startRefresh acts on the layout handed to
            // the callback; refresh() follows after the 500 ms delay.
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
                        // startLoadMore runs before the request for the next page; both callbacks
                        // then call finishLoadmore.
                        refreshLayout.startLoadMore();
                        loadMore();
                    }
                }, 500);
            }
        });
    }
}
