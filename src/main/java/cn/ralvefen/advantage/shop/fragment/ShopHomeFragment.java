/*
 * Shows a banner above a paged two-column grid of goods, and opens a goods detail screen for a
 * tapped item. mCurrentPage is the shared state. getData(true) starts again at page 1 and also
 * reloads the banner, while getData(false) asks for the next page. The callbacks undo the page
 * change when nothing useful comes back. The app bar offset decides which of the two gestures the
 * refresh layout allows, and each request's callback ends the matching animation.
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
import cn.ralvefen.advantage.shop.activity.GoodsDetailActivity;
import cn.ralvefen.advantage.shop.adapter.ShopHomeAdapter;
import cn.ralvefen.advantage.shop.bean.GoodsBannerBean;
import cn.ralvefen.advantage.shop.bean.GoodsListBean;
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

public class ShopHomeFragment extends BaseFragment {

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

    private ShopHomeAdapter<GoodsListBean.DataBean> mShopHomeAdapter;
    private BannerHelper<GoodsBannerBean.DataBean> mBannerHelper;

    /**
     * The page last asked for, kept in step with what the list shows; it is 0 before the first
     * call to getData.
     */
    private int mCurrentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made on attach, with the fragment as the object its image loads are made for, so it is
        // ready before initRecyclerView.
        mShopHomeAdapter = new ShopHomeAdapter<>(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBanner();
        initRecyclerView();
        // Sends the first page and the banner request. Both init calls must run first, since the
        // callbacks use the helper, the adapter and the refresh layout.
        getData(true);
    }

    private void initBanner() {
        mBannerHelper = new BannerHelper<>(this);
        mBannerHelper.bindBanner(mBanner, new BannerHelper.DefaultBannerWork<GoodsBannerBean.DataBean>() {
            @Override
            public String transformBannerUrl(GoodsBannerBean.DataBean item) {
                return item.slide_pic;
            }

            @Override
            public void onClickBanner(int position, GoodsBannerBean.DataBean item) {
            }
        });
    }

    private void initRecyclerView() {
        // Refresh only when the app bar is fully expanded, load more only when it is fully collapsed
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
                // Fully collapsed means the offset equals minus the total scroll range, for
                // example -300 for a 300 px range. If the range is 0, an offset of 0 enables both
                // refresh and load-more.
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    mRefreshLayout.setEnableLoadmore(true);
                } else {
                    mRefreshLayout.setEnableLoadmore(false);
                }
            }
        });

        // Two columns with a 16dp gap both ways; the decoration is given the span count.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.normal_16dp);
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(space, space, layoutManager.getSpanCount()));

        mShopHomeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                GoodsListBean.DataBean item = mShopHomeAdapter.getItem(position);
                // Only the goods id goes to the detail screen.
                startActivity(GoodsDetailActivity.newIntent(getActivity(), item.id));
            }
        });

        mRecyclerView.setAdapter(mShopHomeAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeResources(R.color.theme_pink);
        mRefreshLayout.setHeaderView(header);

        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setNestedScrollingEnabled(false);
        // Both gestures start off; only the offset listener switches them on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setTargetView(mRecyclerView);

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

    /**
     * Page numbers start at 1. A pull-down resets to page 1 and a load-more moves one page ahead
     * before the request is sent; a failure or an empty page steps it back. Requests ask for 10
     * items per page.
     */
    private void getData(final boolean pullDown) {
        // Saved so a failed pull-down can put back the page count of the list still on screen.
        final int previousPage = mCurrentPage;
        // Example: with pages 1 to 3 shown, a load-more sets 4 and a pull-down sets 1.
        mCurrentPage = pullDown ? 1 : mCurrentPage + 1;

        ShopProto.get().goods_list(mCurrentPage, 10, new HttpProtocol.Callback<GoodsListBean>() {
            @Override
            public void onSuccess(GoodsListBean goodsListBean) {
                // Each branch ends only its own animation: finishRefreshing for a pull-down,
                // finishLoadmore for a load-more.
                if (pullDown) {
                    mShopHomeAdapter.setNewData(goodsListBean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    // The result goes to appendData before the empty check, so appendData also
                    // receives a null or empty list.
                    mShopHomeAdapter.appendData(goodsListBean.data);
                    mRefreshLayout.finishLoadmore();

                    if (goodsListBean.data == null || goodsListBean.data.size() == 0) {
                        // Steps back, so a further pull asks for the same page again.
                        mCurrentPage--;
                        showOneToast(R.string.no_more_data);
                    }
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {
                if (pullDown) {
                    // The list still shows the pages loaded before, so the next load-more asks for
                    // the page after them, not for page 2 again.
                    mCurrentPage = previousPage;
                    mRefreshLayout.finishRefreshing();
                } else {
                    // Example: a failed request for page 4 leaves the count at 3, the last page
                    // shown.
                    mCurrentPage--;
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
        // The banner is reloaded only on a pull-down, and its request is sent right after the list
        // request, so both are in flight together; a load-more leaves the banner alone.
        if (pullDown) {
            getBannerData();
        }
    }

    private void getBannerData() {
        ShopProto.get().goods_banner(new HttpProtocol.Callback<GoodsBannerBean>() {
            @Override
            public void onSuccess(GoodsBannerBean goodsBannerBean) {
                mBannerHelper.updateBanner(goodsBannerBean.data);
            }

            // Banner failures are ignored and never touch mCurrentPage or the refresh animations.
            @Override
            public void onFailed(int code, ErrorMsgException errorMsgException) {

            }
        });
    }
}
