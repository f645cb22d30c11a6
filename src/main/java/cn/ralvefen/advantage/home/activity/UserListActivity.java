/*
 * Lists the audience of one room, page by page, with the total count shown in the title. Refresh
 * and load-more both go through loadAudience, which asks CommonProto for one page and then
 * replaces or extends the adapter's list. mCurrentPage holds the last page that loaded and changes
 * only on success.
 */
package cn.ralvefen.advantage.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.adapter.UserlistAdapter;
import cn.ralvefen.advantage.home.bean.AudienceListBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Everyone watching a room, paged, with the total in the title.
 */
public class UserListActivity extends BaseActivity {
    /**
     * Extra key for the room id, written by newIntent and read in onCreate.
     */
    private static final String ROOM_ID = "room_id";
    /**
     * Number of audience entries requested per page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String mRoomId;
    private UserlistAdapter mAdapter;
    /**
     * Last page that loaded. A failed load-more leaves it unchanged, so the next try asks for the
     * same page.
     */
    private int mCurrentPage;

    public static Intent newIntent(Context context, String roomId) {
        Intent intent = new Intent(context, UserListActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getIntent().getStringExtra(ROOM_ID);
        mTitleBar.leftExit(this);

        mAdapter = new UserlistAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadAudience(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadAudience(false);
            }
        });
        // The first load is a refresh, so it asks for page 1.
        loadAudience(true);
    }

    private void loadAudience(final boolean refresh) {
        // A refresh always asks for page 1. A load-more asks for the next page, so after page 1 it
        // asks for page 2.
        final int page = refresh ? 1 : mCurrentPage + 1;
        CommonProto.get().game_audience(page, PAGE_SIZE, mRoomId, new HttpProtocol.Callback<AudienceListBean>() {
            @Override
            public void onSuccess(AudienceListBean bean) {
                mCurrentPage = page;
                // The title is set on every successful load, including load-more, so it shows the
                // most recent total from the server.
                mTitleBar.titleText.setText(getString(R.string.audience_x, bean.total));
                if (refresh) {
                    mAdapter.setNewData(bean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(bean.data);
                    mRefreshLayout.finishLoadmore();
                    // An empty or null load-more page shows a single "no more data" toast.
                    if (bean.data == null || bean.data.isEmpty()) {
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The matching indicator is stopped on failure as well, before the error is shown.
                if (refresh) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                showToast(e.getMessage());
            }
        });
    }
}
