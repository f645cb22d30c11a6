/*
 * Shows one category's index list in a two-column grid, requesting pages of 10 through
 * CommonProto.indexList. onAttach reads the category argument and creates the adapter;
 * onViewCreated sets up the grid and the refresh layout and loads page 1. The refresh layout's
 * pull down calls getData with true and its load more calls it with false. Both gestures start
 * disabled and are turned on by onOffsetChanged from the app bar position when this fragment is
 * registered as its offset listener. mCurrentPage is shared by all requests and is stepped back on
 * a failure or an empty page.
 */
package cn.ralvefen.advantage.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.activity.RoomListActivity;
import cn.ralvefen.advantage.home.adapter.NewHomeAdapter;
import cn.ralvefen.advantage.home.bean.IndexListBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.LogPlus;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 分类主页里面的首页
 *
 */

public class HomePageFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    Unbinder unbinder;
    /**
     * Set on the first response after each view creation and cleared in onDestroyView, so every
     * new view binds its own empty view.
     */
    private EmptyRecyclerView mEmptyRecyclerView;
    /**
     * Created in onAttach rather than with the view, so it keeps its data when the view is
     * destroyed and rebuilt.
     */
    private NewHomeAdapter<IndexListBean.DataBean> mHomeAdapter;
    /**
     * Category sent with every index request; onAttach reads it from the arguments.
     */
    private String mCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Factory that stores the category in the arguments, where onAttach reads it back.
     */
    public static HomePageFragment newInstance(String category) {
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArgs(category);

        return fragment;
    }

    /**
     * Replaces any earlier arguments. A String stored with putSerializable is still read back by
     * getString under the same "category" key. setArguments must be called before the fragment's
     * state is saved.
     */
    public void setArgs(String category) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("category", category);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Needs arguments set through newInstance or setArgs; otherwise getArguments returns null.
        mCategory = getArguments().getString("category");

        mHomeAdapter = new NewHomeAdapter<>(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId; ButterKnife then binds the
        // annotated views and returns the Unbinder that onDestroyView uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid and the adapter must be in place before the first request, whose callbacks read
        // them.
        initRecyclerView();
        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the request callbacks check so they can
        // drop late answers.
        unbinder.unbind();
        mEmptyRecyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initRecyclerView() {
        // Two columns; the span count also goes to the spacing decoration so it can work out each
        // cell's gaps.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        int space = getResources().getDimensionPixelSize(R.dimen.normal_16dp);
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(space, space, layoutManager.getSpanCount()));
        mHomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                IndexListBean.DataBean item = mHomeAdapter.getItem(position);
                // A null item opens nothing.
                if (item != null) {
                    startActivity(RoomListActivity.newIntent(getActivity(), item));
                }
            }
        });
        mRecyclerView.setAdapter(mHomeAdapter);

        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.theme_pink);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mRecyclerView);
        // Both gestures start off; onOffsetChanged turns them on as the app bar moves.
        disableRefresh();

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });

    }

    private void disableRefresh() {
        mRefreshLayout.setNestedScrollingEnabled(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (getActivity() != null) {
            // An offset of 0 means the app bar is fully expanded and the offset grows more
            // negative as it collapses, so pull to refresh works only at the top.
            if (verticalOffset >= 0) {
                mRefreshLayout.setEnableRefresh(true);
            } else {
                mRefreshLayout.setEnableRefresh(false);
            }

            // Example: with a total scroll range of 200, load more is enabled only at offset -200,
            // when the bar is fully collapsed.
            if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                mRefreshLayout.setEnableLoadmore(true);
            } else {
                mRefreshLayout.setEnableLoadmore(false);
            }
        }
    }

    /**
     * Last page loaded; set to 1 on pull down and incremented on load more.
     */
    private int mCurrentPage;

    /**
     * True asks for page 1 and replaces the list; false asks for the next page and appends to it.
     * Example: after pages 1 and 2, a load more sets mCurrentPage to 3 before the request, and a
     * failure or an empty page brings it back to 2.
     */
    private void getData(boolean pullDown) {
        // Kept so a failed request can restore the page counter.
        final int previousPage = mCurrentPage;
        mCurrentPage = pullDown ? 1 : mCurrentPage + 1;

        LogPlus.e("category=" + mCategory);
        // The page size is fixed at 10; the callbacks may arrive after the view is gone, which
        // they check first.
        CommonProto.get().indexList(mCategory, mCurrentPage, 10, new HttpProtocol.Callback<IndexListBean>() {
            @Override
            public void onSuccess(IndexListBean indexListBean) {
                // The views are unbound once the view is destroyed; a late answer is dropped.
                if (mRecyclerView == null) {
                    return;
                }
                // Empty view is bound on the first response of each view, so it is not shown
                // before any data arrives.
                if (mEmptyRecyclerView == null) {
                    mEmptyRecyclerView = EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
                }
                if (pullDown) {
                    // Page 1 replaces whatever the adapter held.
                    mHomeAdapter.setNewData(indexListBean.data);

                    mRefreshLayout.finishRefreshing();
                } else {
                    mHomeAdapter.appendData(indexListBean.data);

                    mRefreshLayout.finishLoadmore();

                    if (indexListBean.data == null || indexListBean.data.size() == 0) {
                        // Steps back, so a further pull asks for the same page again.
                        mCurrentPage--;
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                if (mRecyclerView == null) {
                    return;
                }
                if (mEmptyRecyclerView == null) {
                    mEmptyRecyclerView = EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
                }

                // Back to the last page loaded: the list still shows it, so the next load more
                // asks for the page after it.
                mCurrentPage = previousPage;

                if (pullDown) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

}
