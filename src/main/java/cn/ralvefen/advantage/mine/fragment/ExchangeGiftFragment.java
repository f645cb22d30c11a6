/*
 * Lists entries from getSameGfitList for the gift held by the host GiftDetailsActivity, in a
 * vertical list with pull-to-refresh and load-more. Both gestures go through getData and share the
 * page counter: refresh resets it to 1 first, while load-more sends whatever value the last
 * success left. The success callback replaces the list when page is 1, appends otherwise, and
 * advances page only on a non-empty result. The host must be a GiftDetailsActivity, since getData
 * casts it.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.mine.activity.GiftDetailsActivity;
import cn.ralvefen.advantage.mine.adapter.ExchangeGitFmAdapter;
import cn.ralvefen.advantage.mine.bean.GiftDetailsBean;
import cn.ralvefen.advantage.mine.bean.SameGfitListBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class ExchangeGiftFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mTrflayout;
    ExchangeGitFmAdapter mAdapter;
    /**
     * Next page to request; while it is 1, the next successful result replaces the list instead of
     * appending to it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_gift;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ExchangeGitFmAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTrflayout.setHeaderView(headerView);
        mTrflayout.setFloatRefresh(true);
        mTrflayout.setEnableOverScroll(false);

        // This method makes no request itself; every load goes through getData from these two
        // handlers.
        mTrflayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before the request so the success callback, which reads this field,
                // replaces the list.
                page = 1;
                getData(String.valueOf(page));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(String.valueOf(page));
            }
        });

        mTrflayout.startRefresh();

    }

    /**
     * mPage is only sent to the server; the callback chooses between replace and append from the
     * page field. When the host has no gift bean, nothing is requested.
     */
    public void getData(String mPage) {
        GiftDetailsBean.DataBean mGiftDetailsBean = ((GiftDetailsActivity) getActivity()).getGiftBean();
        if (mGiftDetailsBean != null) {
            MineNetWorkHttp.get().getSameGfitList(mGiftDetailsBean.id, mPage, "10", new HttpProtocol.Callback<SameGfitListBean>() {

                @Override
                public void onSuccess(SameGfitListBean sameGfitListBean) {
                    //第一页替换数据，之后的页追加
                    if (page == 1) {
                        mAdapter.setNewData(sameGfitListBean.data);
                    } else {
                        mAdapter.appendData(sameGfitListBean.data);
                    }
                    // With page 2 and 10 results, page becomes 3. With no results it stays 2 and
                    // the no_more_data string is shown, so the next load-more asks for page 2
                    // again.
                    if (sameGfitListBean.data.size() > 0) {
                        page++;
                    } else {
                        showToast(getString(R.string.no_more_data));
                    }
                    // Both finish calls run because this callback serves refresh and load-more
                    // alike and does not track which one started it.
                    mTrflayout.finishLoadmore();
                    mTrflayout.finishRefreshing();
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    showToast(e.getMessage());
                    mTrflayout.finishLoadmore();
                    mTrflayout.finishRefreshing();
                }
            });
        }
    }
}
