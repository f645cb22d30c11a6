/*
 * Shows one tab of gift items from getConvertList in a two-column grid, ten per page, filtered by
 * the status flag taken from a GiftDataBean. onCreateView reads the flag, binds the views, and
 * sets up the refresh header, listeners and adapter. Loading begins when onVisible calls
 * startRefresh, which fires onRefresh; onRefresh resets page to 1 and calls getData. The adapter's
 * selection callback and each page-1 reply both call getChoose. getChoose passes the checked items
 * to the hosting MyGiftActivity.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.MyGiftActivity;
import cn.ralvefen.advantage.mine.adapter.MyGiftAdapter;
import cn.ralvefen.advantage.mine.bean.ConvertListBean;
import cn.ralvefen.advantage.mine.bean.GiftDataBean;
import cn.ralvefen.advantage.mine.fragment.base.LazyFragment;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends LazyFragment {


    @BindView(R.id.trflayout)
    public TwinklingRefreshLayout mTrflayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    MyGiftAdapter mAdapter;
    /**
     * Status value from the arguments. While it is null, getData sends no request.
     */
    private String flag;

    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_gift;
    }

    /**
     * Only the bean's status is kept, stored under the "flag" argument.
     */
    public static MyGiftFragment newInstance(GiftDataBean titleData) {
        Bundle args = new Bundle();
        args.putString("flag", titleData.status);
        MyGiftFragment fragment = new MyGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is read first so it is set before any refresh can call getData.
        flag = getArguments().getString("flag");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here because initRefresh and initRecyclerView use them before
        // onCreateView returns.
        ButterKnife.bind(this, rootView);
        initRefresh();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initRecyclerView() {

        mAdapter = new MyGiftAdapter(getActivity(), getContext());
        mAdapter.setSelectedListener(new MyGiftAdapter.SelectedListener() {
            @Override
            public void selected() {
                getChoose();
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRv.setAdapter(mAdapter);
    }

    private void initRefresh() {

        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        mTrflayout.setHeaderView(header);
        mTrflayout.setFloatRefresh(true);
        mTrflayout.setEnableOverScroll(false);

        mTrflayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // The page is sent as a string, as is the page size "10".
                getData(String.valueOf(page));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(String.valueOf(page));
            }
        });
    }

    public void getData(String mPage) {
        if (flag != null) {

            MineNetWorkHttp.get().getConvertList(flag, mPage, "10", new HttpProtocol.Callback<ConvertListBean>() {
                @Override
                public void onSuccess(ConvertListBean mConvertListBean) {

                    // Decides replace versus append from the field at reply time, so a refresh
                    // started during a load-more can change which branch runs. A load-more also
                    // asks for page 1 while no page has loaded (e.g. the refresh failed).
                    if (page == 1) {
                        mAdapter.setNewData(mConvertListBean.data);
                        mTrflayout.finishRefreshing();
                        mTrflayout.finishLoadmore();
                        // After the list is replaced, getChoose reports the new checked set to the
                        // activity.
                        getChoose();
                    } else {
                        mAdapter.appendData(mConvertListBean.data);
                        mTrflayout.finishLoadmore();
                    }

                    // The page advances only past a non-empty reply. After page 1 returns 10
                    // items, page is 2; an empty load-more then shows the no_more_data message and
                    // keeps page at 2.
                    if (mConvertListBean.data.size() > 0) {
                        page = page + 1;
                    } else {
                        showToast(getResources().getString(R.string.no_more_data));
                    }
                }

                @Override
                public void onFailed(int code, ErrorMsgException e) {
                    // On failure the list and page are kept and both indicators are stopped.
                    showToast(e.getMessage());
                    mTrflayout.finishRefreshing();
                    mTrflayout.finishLoadmore();
                }
            });
        }
    }


    @Override
    protected void onVisible() {
        // Each time onVisible runs, the list reloads from page 1.
        mTrflayout.startRefresh();
    }

    /**
     * Builds a new list on each call from every adapter item with isCheck set, and hands it to
     * MyGiftActivity; the cast needs that host.
     */
    public void getChoose() {

        List<ConvertListBean.DataBean> mList = new ArrayList<>();
        for (ConvertListBean.DataBean mBean : mAdapter.getData()) {
            if (mBean.isCheck) {
                mList.add(mBean);
            }
        }
        ((MyGiftActivity) getActivity()).getChoose(mList);
    }
}
