/*
 * Lists income entries from getAgentincomeInfo in a vertical list, twenty per request, for the
 * type passed to newInstance. newInstance stores the type in the arguments and onAttach reads it
 * back, so instances need those arguments. The view setup makes a first request for page 1, and
 * the refresh listeners then reuse getDatas. Refresh resets page to 1 and replaces the list;
 * load-more appends at the current page. Every reply and every failure stops both the refresh and
 * load-more indicators.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.mine.adapter.DistributionAdapter;
import cn.ralvefen.advantage.mine.bean.DistributionBean;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.utils.LogPlus;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyDistributionFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Holds 0 until onAttach copies the "type" argument into it.
     */
    private int type = 0;
    private DistributionAdapter mAdapter;
    /**
     * Static, so it applies to every instance: 20 items per request.
     */
    private static int size = 20;
    /**
     * Page sent with the next request. It starts at 1 and is reset to 1 by each refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_distribution;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getInt yields 0 when the bundle has no "type" key.
        type = getArguments().getInt("type");
    }

    public static MyDistributionFragment newInstance(int type) {
        MyDistributionFragment fragment = new MyDistributionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new DistributionAdapter();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mAdapter);

        initEvent();
        // The first load uses replace mode at page 1.
        getDatas(false);
    }

    public void initEvent() {

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The reset happens before the request, so a non-empty reply then leaves page at
                // 2.
                page = 1;
                getDatas(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // No reset, so the request continues from whatever page the last non-empty reply
                // left.
                getDatas(true);
            }
        });
    }

    /**
     * loadMore true appends, false replaces; in both cases the page counter advances once for
     * every successful non-empty reply.
     */
    public void getDatas(final boolean loadMore) {
        LogPlus.e("type == " + type);
        MineNetWorkHttp.get().getAgentincomeInfo(page, size, type, new HttpProtocol.Callback<DistributionBean>() {
            @Override
            public void onSuccess(DistributionBean distributionBean) {
                    // Advances only past a non-empty reply, so after an empty page the next
                    // load-more asks for that page again.
                    if (distributionBean.data != null && distributionBean.data.size() > 0) page++;
                    // Both indicators are stopped whichever gesture started the request; stopping
                    // the idle one has no bearing on the list.
                    mRefreshLayout.finishRefreshing();
                    mRefreshLayout.finishLoadmore();
                if (loadMore) {

                    if (distributionBean.data != null && distributionBean.data.size() > 0) {
                        mAdapter.appendData(distributionBean.data);
                    }
                } else {
                    // An empty or null first page clears the old items.
                    mAdapter.setNewData(distributionBean.data);
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // On failure the list and page stay as they were, and no message is shown.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
