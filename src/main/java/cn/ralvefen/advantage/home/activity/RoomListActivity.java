/*
 * Shows the paged rooms of one wawa type and enters a room when it is tapped. Pull-to-refresh and
 * load-more both go through loadRooms, which asks CommonProto for one page and then replaces or
 * extends the adapter's list. mCurrentPage is shared state that remembers the last page that
 * loaded. A tap goes to enterRoom, which fetches the room's info with GameProto and only then
 * starts GameActivity with it.
 */
package cn.ralvefen.advantage.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.game.GameProto;
import cn.ralvefen.advantage.game.activity.GameActivity;
import cn.ralvefen.advantage.game.bean.RoomInfoBean;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.adapter.RoomListAdapter;
import cn.ralvefen.advantage.home.bean.IndexListBean;
import cn.ralvefen.advantage.home.bean.RoomListBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The rooms (claw machines) of one wawa type, paged; tapping a room loads its info and enters it.
 */
public class RoomListActivity extends GoRoomActivity {
    /**
     * Extra key for the wawa type. newIntent writes it and onCreate reads it back with
     * getParcelableExtra.
     */
    private static final String WAWA_TYPE = "wawa_type";
    /**
     * Number of rooms requested per page from roomList.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private IndexListBean.DataBean mWawaType;
    private RoomListAdapter<RoomListBean.DataBean> mAdapter;
    /**
     * Last page that loaded without error. It changes only in onSuccess, so a failed load-more
     * asks for the same page again on the next try.
     */
    private int mCurrentPage;

    /**
     * The extra must be present: onCreate reads fields of mWawaType without a null check.
     */
    public static Intent newIntent(Context context, IndexListBean.DataBean wawaType) {
        Intent intent = new Intent(context, RoomListActivity.class);
        intent.putExtra(WAWA_TYPE, wawaType);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_room_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWawaType = getIntent().getParcelableExtra(WAWA_TYPE);
        mTitleBar.leftExit(this);
        // The title is built from the type's gift name and its coin cost per play.
        mTitleBar.titleText.setText(getString(R.string.room_list_title, mWawaType.giftname, mWawaType.spendcoin));

        mAdapter = new RoomListAdapter<>(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The tapped position is turned into that room's id, and the activity enters the
                // room through a fresh info request.
                enterRoom(mAdapter.getItem(position).getId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadRooms(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadRooms(false);
            }
        });
        // The first load counts as a refresh, so it asks for page 1 and replaces the empty list.
        loadRooms(true);
    }

    private void loadRooms(final boolean refresh) {
        // A refresh always asks for page 1. A load-more asks for the page after the last one that
        // loaded, so after page 3 it asks for page 4.
        final int page = refresh ? 1 : mCurrentPage + 1;
        CommonProto.get().roomList(mWawaType.wawa_type_id, page, PAGE_SIZE, new HttpProtocol.Callback<RoomListBean>() {
            @Override
            public void onSuccess(RoomListBean bean) {
                // The page is recorded before the list is updated, so a later load-more continues
                // from here.
                mCurrentPage = page;
                if (refresh) {
                    // A refresh replaces the whole list, which drops anything appended earlier.
                    mAdapter.setNewData(bean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(bean.data);
                    mRefreshLayout.finishLoadmore();
                    // An empty or null page on load-more means the list has ended. showOneToast is
                    // used for this message, so swiping again while no data comes does not stack
                    // toasts.
                    if (bean.data == null || bean.data.isEmpty()) {
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The indicator that matches the request is stopped on failure too, or its spinner
                // would stay on screen.
                if (refresh) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                showToast(e.getMessage());
            }
        });
    }

    private void enterRoom(String roomId) {
        // The waiting dialog covers the room-info request. Both callbacks dismiss it.
        showWaitingDialog(R.string.wait, false);
        GameProto.get().room_info(roomId, new HttpProtocol.Callback<RoomInfoBean>() {
            @Override
            public void onSuccess(RoomInfoBean bean) {
                dismissWaitingDialog();
                // This activity is not finished, so going back from the game returns to the room
                // list.
                startActivity(GameActivity.newIntent(RoomListActivity.this, bean.data));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                dismissWaitingDialog();
                showToast(e.getMessage());
            }
        });
    }
}
