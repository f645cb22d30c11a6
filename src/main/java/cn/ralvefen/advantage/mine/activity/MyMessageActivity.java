/*
 * Shows a paged list of entries returned by getMyMessageList, with pull-to-refresh and pull-up
 * load-more. onCreate sets up the title bar, the refresh layout, the adapter and the empty view,
 * then calls initData to load page 1 with a page size of 10. refresh reloads page 1, and loadMore
 * asks for the page held in loadmore and appends what comes back. The loadmore field is state
 * shared by all three loaders: each successful first-page load sets it to 2, and each non-empty
 * appended page adds one. Tapping a row opens the detail screen for a result and sets that row's
 * status to "1" locally.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.MyMessageAdapter;
import cn.ralvefen.advantage.mine.bean.MessageCenterBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Next page number that loadMore will request. It stays 1 until a first-page load succeeds and
     * then becomes 2; each non-empty page appended adds one. For example, after page 1 loads it is
     * 2, and after page 2 appends rows it is 3.
     */
    private int loadmore = 1;//加载更多的页数
    /**
     * Request code passed to startActivityForResult when the detail screen is opened.
     */
    public static final int UPDATA_STATUS = 1;//用来判断 是否需要更新

    private MyMessageAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;//刷新与加载更多

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        //刷新与加载更多
        initrefresh();

        mAdapter = new MyMessageAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, linearLayoutManager);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        //为 RecyclerView 绑定空布局
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        // Runs only after the adapter is attached, because it registers the click listener on
        // mAdapter and fills it.
        initData();
    }

    private void initData() {

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {

                // The row is looked up by its adapter position when it is clicked, so it is the
                // item currently shown at that position.
                MessageCenterBean.DataBean item = mAdapter.getItem(position);
                Intent intent = new Intent(MyMessageActivity.this, MessageCentreDetailsActivity.class);
                intent.putExtra("notice_id", item.notice_id);
                startActivityForResult(intent, UPDATA_STATUS);

                // Changes status to "1" in memory and redraws only this row, so the list shows the
                // change without a new request.
                item.status = "1";
                mAdapter.notifyItemChanged(position);

            }
        });



        // Loads page 1 with 10 rows, replaces the adapter data and sets loadmore to 2 so the first
        // load-more asks for page 2. On failure it shows the error message and leaves loadmore at
        // 1.
        MineNetWorkHttp.get().getMyMessageList(1, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean messageCenterBean) {
                mAdapter.setNewData(messageCenterBean.data);
                loadmore = 2;
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {

        // Makes the same request as initData, but calls finishRefreshing on both success and
        // failure. Without that call the header would keep its refresh animation running.
        MineNetWorkHttp.get().getMyMessageList(1, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean messageCenterBean) {
                mAdapter.setNewData(messageCenterBean.data);
                loadmore = 2;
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
     * 加载更多
     */
    private void loadMore() {
        // Requests the page held in loadmore. If that page is empty, a toast is shown and loadmore
        // is not advanced, so the next pull asks for the same page again.
        MineNetWorkHttp.get().getMyMessageList(loadmore, 10, new HttpProtocol.Callback<MessageCenterBean>() {
            @Override
            public void onSuccess(MessageCenterBean messageCenterBean) {
                if (messageCenterBean.data.isEmpty()) {
                    showToast(getResources().getString(R.string.new_data));
                    refreshLayout.finishLoadmore();
                } else {
                    // Appends the new rows below the current ones and moves the counter on to the
                    // next page.
                    mAdapter.appendData(messageCenterBean.data);
                    loadmore++;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // finishLoadmore is called in every branch, including failure, so the footer
                // always stops.
                refreshLayout.finishLoadmore();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 刷新与加载更多
     */


    private void initrefresh() {

        // Builds a progress header with two colour resources and installs it as the pull-down
        // view.
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);//作用是 刷新动画 不会超出可刷新高度
        refreshLayout.setEnableOverScroll(false);//作用 禁用越界回弹

        // Both callbacks wait 500 ms before sending their request. The wait uses a Handler created
        // on the thread that delivers these callbacks.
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
                        // startLoadMore is called on the layout before the request is sent.
                        refreshLayout.startLoadMore();
                        loadMore();
                    }
                }, 500);
            }
        });
    }
}
