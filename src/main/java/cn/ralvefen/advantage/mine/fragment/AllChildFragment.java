/*
 * Loads the user's list through MineNetWorkHttp.getChildList into a two-column grid, with
 * TwinklingRefreshLayout driving pull-to-refresh and load-more. initData prepares the grid and
 * header, shows the header with startRefresh, fetches page 1 itself and installs the item click
 * handler. initrefresh then registers the gesture listener, so the first load is made before any
 * listener exists. Each gesture waits 500 ms and then calls refresh or loadMore. All three
 * requests share page: a successful first-page load leaves it at 2, and each non-empty load-more
 * adds one.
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
 * Paged grid of the user's items from getChildList with an empty first argument; pages hold 10
 * entries and page is the next page number to request.
 */
public class AllChildFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Created in initData. The refresh and loadMore callbacks replace or append its data, so they
     * rely on initData having run first.
     */
    private AllChildAdapter mAdapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_child;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initrefresh();
    }

    public void initData() {
        mAdapter = new AllChildAdapter(getActivity());
        // Two items per row.
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        // Shows the header for the first load; both callbacks below call finishRefreshing to hide
        // it again.
        refreshLayout.startRefresh();

        // Fetches page 1 directly instead of through refresh(). Unlike refresh, it also tells the
        // user when the list comes back empty.
        MineNetWorkHttp.get().getChildList("",1,10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                mAdapter.setNewData(myChildItemBean.data);
                // Moves page from 1 to 2 so the next load-more asks for page 2.
                page++;
                // For an empty first page a fixed message is shown, but page has still moved to 2.
                if (myChildItemBean.data.size() == 0){
                    showToast("还没有娃娃呢,赶紧去夹娃娃吧");
                }
                refreshLayout.finishRefreshing();

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // Failure leaves page at 1, so a load-more before any successful refresh requests
                // page 1.
                showToast(e.getMessage());
                refreshLayout.finishRefreshing();

            }
        });

        // Tapping an item opens MyChildDetailActivity with that item's w_id as the "w_id" extra;
        // pos is not used.
        mAdapter.setListener(new MyChildListener() {
            @Override
            public void MyChildItemClick(MyChildItemBean.DataBean dataBean, int pos) {
                Intent intent = new Intent(getActivity(),MyChildDetailActivity.class);
                intent.putExtra("w_id",dataBean.w_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads page 1 and sets page to 2 outright rather than incrementing it, so a refresh after
     * several load-mores (page at 5, say) restarts paging from 2.
     */
    private void refresh(){
        MineNetWorkHttp.get().getChildList("",1,10, new HttpProtocol.Callback<MyChildItemBean>() {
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
     * Requests the page the counter points at and appends it; with page 3 it fetches the third
     * 10-entry page and, if that page is non-empty, leaves page at 4.
     */
    private void loadMore(){
        MineNetWorkHttp.get().getChildList("",page,10, new HttpProtocol.Callback<MyChildItemBean>() {
            @Override
            public void onSuccess(MyChildItemBean myChildItemBean) {
                // An empty page means there is nothing more to load; page stays the same, so a
                // later pull asks for the same page again.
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
                // On failure page is unchanged, so the next pull retries the same page.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    private void initrefresh() {
        // Each handler posts its work 500 ms later through a new Handler, which binds to the
        // looper of the thread delivering the gesture callback.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calls startLoadMore on the layout passed to the callback, then requests
                        // the next page.
                        refreshLayout.startLoadMore();
                        loadMore();
                    }
                }, 500);
            }
        });
    }

}
