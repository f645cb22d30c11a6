/*
 * Shows the user's waybills as a paged list with pull-to-refresh and load-more, and lets the user
 * confirm receipt of an item through a dialog. onCreate runs getData, initrefresh and sureGet in
 * that order. getData creates mAdapter and requests page 1, initrefresh wires the refresh layout's
 * pull callbacks to refresh and loadMore, and sureGet hangs the confirm listener on the adapter.
 * Every list request asks for 10 items per page. The field loadmore is shared by all three list
 * requests and holds the page number the next load-more will ask for.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.BaseBean;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.AllWayBillAdapter;
import cn.ralvefen.advantage.mine.bean.AllWayBillBean;
import cn.ralvefen.advantage.mine.interfaces.SureGetGiftLinstener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class AllWaybillActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private AllWayBillAdapter mAdapter;
    /**
     * Next page to request. After any successful page-1 load it is 2, and it grows only when a
     * non-empty page is appended. For example, a first load sets it to 2, a load-more that returns
     * items makes it 3, and an empty reply leaves it at 3, so the next pull asks for page 3 again.
     */
    private int loadmore = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_waybill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // getData must run before sureGet, because it is the method that creates mAdapter, and
        // sureGet calls setListener on that adapter.
        getData();
        initrefresh();
        sureGet();
    }

    /**
     * When a row's confirm action fires, a dialog asks for confirmation. The positive button sends
     * the waybill number to the server, and success marks the bean as status "3" without fetching
     * the list again.
     */
    private void sureGet() {
        mAdapter.setListener(new SureGetGiftLinstener() {
            @Override
            public void sureGet(final AllWayBillBean.DataBean data, int position) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(AllWaybillActivity.this);
                dialog.setMessage(R.string.text18);
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MineNetWorkHttp.get().sureGet(data.waybillno, new HttpProtocol.Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                data.setStatus("3");
                                // Redraws the whole list so the row shows the changed status; a
                                // failed request leaves the bean untouched and only shows the
                                // message.
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(int code, ErrorMsgException e) {
                                showToast(e.getMessage());
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * Builds the adapter and the empty-view binding, then fetches page 1; the next load-more asks
     * for page 2.
     */
    public void getData() {
        mAdapter = new AllWayBillAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRv, mEmptyView);
        // Shows the refresh indicator while page 1 loads; both callbacks below close it again.
        refreshLayout.startRefresh();
        //获取列表
        MineNetWorkHttp.get().getAllWayBillList(1, 10, new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {
                refreshLayout.finishRefreshing();
                // An empty first page shows a toast but still goes on to setNewData, so the
                // adapter is cleared rather than keeping old rows.
                if (allWayBillBean.data.size() == 0) {
                    showToast(getString(R.string.text56));
                }
                mAdapter.setNewData(allWayBillBean.data);
                loadmore = 2;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Reloads page 1 for a pull-down. It replaces the adapter's data and resets loadmore to 2, but
     * unlike getData it shows no toast for an empty page.
     */
    private void refresh() {
        MineNetWorkHttp.get().getAllWayBillList(1, 10, new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {
                refreshLayout.finishRefreshing();
                mAdapter.setNewData(allWayBillBean.data);
                loadmore = 2;
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishRefreshing();
                showToast(e.getMessage());
            }
        });
    }

    //加载更多
    private void loadMore() {
        MineNetWorkHttp.get().getAllWayBillList(loadmore, 10, new HttpProtocol.Callback<AllWayBillBean>() {
            @Override
            public void onSuccess(AllWayBillBean allWayBillBean) {
                // An empty page is taken as the end of the list: a toast is shown and loadmore
                // keeps its value.
                if (allWayBillBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    mAdapter.appendData(allWayBillBean.data);
                    // Advanced only after items were appended, so a failed or empty request does
                    // not skip a page.
                    loadmore++;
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
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        // Both pull callbacks wait 500 ms through a Handler before sending their request, and each
        // request closes its own indicator when it finishes.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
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
                        refreshLayout.startLoadMore();
                        loadMore();
                    }
                }, 500);
            }
        });
    }

}
