/*
 * Shows withdrawal records from MineNetWorkHttp.getWithdrawal in a vertical list, twenty per page,
 * with pull-to-refresh and load-more. onViewCreated attaches the adapter, wires the gestures in
 * initEvent and loads the first page through getDatas(false). A refresh resets page to 1 and takes
 * the same path, while a load-more calls getDatas(true) to append. The page field names the next
 * page to request.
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
import cn.ralvefen.advantage.mine.adapter.WithDrawalAdapter;
import cn.ralvefen.advantage.mine.bean.WithDrawalBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WithDrawalFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private WithDrawalAdapter mAdapter;
    /**
     * This field is static, so the page size of 20 is shared by every instance of this fragment.
     */
    private static int size = 20;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_with_drawal;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new WithDrawalAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);
        initEvent();
        getDatas(false);
    }


    public void initEvent() {
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // page must be reset before the request, because getDatas reads it when building
                // the call. For example, after pages 1 to 3 have loaded page is 4, and a refresh
                // asks for page 1 again.
                page = 1;
                getDatas(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getDatas(true);
            }
        });
    }

    public void getDatas(final boolean loadMore) {
        MineNetWorkHttp.get().getWithdrawal(page, size, new HttpProtocol.Callback<WithDrawalBean>() {
            @Override
            public void onSuccess(WithDrawalBean withDrawalBean) {
                // page advances only past a non-empty page, so later load-mores ask again for the
                // first page not yet seen.
                if (withDrawalBean.data != null && withDrawalBean.data.size() > 0) page++;
                // Both indicators are finished in every outcome, so one callback serves refresh
                // and load-more without tracking which gesture started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
                if (loadMore) {
                    if (withDrawalBean.data != null && withDrawalBean.data.size() > 0) {
                        mAdapter.appendData(withDrawalBean.data);
                    }
                } else {
                    // An empty or null result empties the list, so a refresh that returns nothing
                    // shows no old items.
                    mAdapter.setNewData(withDrawalBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failure leaves page and the list unchanged and shows nothing to the user.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
