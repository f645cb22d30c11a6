/*
 * Shows a banner above a three-column grid of shop categories, and opens the goods list of a
 * category when a cell is tapped. The adapter is made when the fragment attaches. Once the view
 * exists, the banner and grid are wired up, and then the banner and category requests are sent. A
 * pull-down, allowed only while the app bar is fully expanded, sends both requests again, and only
 * the category request ends the refresh animation.
 */
package cn.ralvefen.advantage.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.fragment.BaseFragment;
import cn.ralvefen.advantage.shop.ShopProto;
import cn.ralvefen.advantage.shop.activity.CateGoodsListActivity;
import cn.ralvefen.advantage.shop.adapter.ShopCategoryAdapter;
import cn.ralvefen.advantage.shop.bean.GoodsTypeBannerBean;
import cn.ralvefen.advantage.shop.bean.TypeListBean;
import cn.ralvefen.advantage.utils.helper.BannerHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.SpacesItemDecoration;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.youth.banner.Banner;

public class ShopCategoryFragment extends BaseFragment {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;


    private BannerHelper<GoodsTypeBannerBean.DataBean> mBannerHelper;
    private ShopCategoryAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created before any view exists, so initRecyclerView and the request callbacks find it
        // ready.
        mAdapter = new ShopCategoryAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both init calls run before the requests, since the callbacks use mBannerHelper, mAdapter
        // and mRefreshLayout.
        initBanner();
        initRecyclerView();
        getBannerData();
        getCategory();
    }

    private void initBanner() {
        mBannerHelper = new BannerHelper<>(this);
        mBannerHelper.bindBanner(mBanner, new BannerHelper.DefaultBannerWork<GoodsTypeBannerBean.DataBean>() {
            @Override
            public String transformBannerUrl(GoodsTypeBannerBean.DataBean item) {
                return item.slide_pic;
            }

            @Override
            public void onClickBanner(int position, GoodsTypeBannerBean.DataBean item) {
            }
        });
    }

    private void initRecyclerView() {
        // Pull-to-refresh only while the app bar is fully expanded
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses;
                // for example, -120 after scrolling 120 px turns refresh off.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });

        // Three columns. The same 12dp gap is used horizontally and vertically, and the decoration
        // is given the span count of 3.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.normal_12dp);
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(space, space,
                layoutManager.getSpanCount()));

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The whole category entry, not just an id, goes to the next screen.
                TypeListBean.DataBean item = mAdapter.getItem(position);
                startActivity(CateGoodsListActivity.newIntent(getActivity(), item));
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.theme_pink);
        mRefreshLayout.setHeaderView(header);

        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setNestedScrollingEnabled(false);
        // Refresh starts off and only the offset listener switches it on. Load-more stays off,
        // since the category list comes in one request without pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setTargetView(mRecyclerView);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both lists are reloaded, but only the category callback calls finishRefreshing,
                // so the spinner stops when the categories arrive, whether or not the banner has.
                getCategory();
                getBannerData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Called on first show and on every pull-down; it fetches all categories at once.
     */
    private void getCategory() {
        ShopProto.get().type_list(new HttpProtocol.Callback<TypeListBean>() {
            @Override
            public void onSuccess(TypeListBean typeListBean) {
                mAdapter.setNewData(typeListBean.data);
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {
                // The spinner must stop on failure too, or it would stay shown; the categories
                // shown before stay in the list.
                mRefreshLayout.finishRefreshing();
            }
        });
    }

    private void getBannerData() {
        ShopProto.get().goods_type_banner(new HttpProtocol.Callback<GoodsTypeBannerBean>() {
            @Override
            public void onSuccess(GoodsTypeBannerBean goodsTypeBannerBean) {
                mBannerHelper.updateBanner(goodsTypeBannerBean.data);
            }

            // Banner failures are not reported and do not touch the refresh state.
            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {

            }
        });
    }
}
