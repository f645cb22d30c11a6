/*
 * Shows the goods of one category, passed in through newIntent, as a paged list that can be sorted
 * on one of three fields, reloaded by pulling down and extended by loading more. The three sort
 * views report to onSelectSort, which keeps one of them selected, records the order field and
 * direction, and restarts from page 1. The refresh layout's gestures call getData with pullDown
 * true or false. getData shares mCurrentPage and mDisposable across calls: each new request
 * cancels the one still running, and the page counter steps back when a request fails or a
 * load-more returns nothing. Tapping a row opens GoodsDetailActivity for that goods id.
 */
package cn.ralvefen.advantage.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.home.widget.SelectSortView;
import cn.ralvefen.advantage.mine.activity.ExchangeGitActivity;
import cn.ralvefen.advantage.shop.ShopProto;
import cn.ralvefen.advantage.shop.adapter.CateGoodsListAdapter;
import cn.ralvefen.advantage.shop.bean.GoodsTypeListBean;
import cn.ralvefen.advantage.shop.bean.TypeListBean;
import cn.ralvefen.advantage.shop.model.GoodsOrderField;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.RecyclerViewUtil;
import cn.ralvefen.commonlibrary.utils.rx.RxUtil;
import cn.ralvefen.commonlibrary.utils.rx.SuccessFailureAction;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 按分类展示的商品列表
 */
public class CateGoodsListActivity extends BaseActivity implements SelectSortView.OnSelectSortListener {

    //titleBar
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.sort_sale)
    SelectSortView mSortSale;
    @BindView(R.id.sort_coin)
    SelectSortView mSortCoin;
    @BindView(R.id.sort_new)
    SelectSortView mSortNew;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Category read from the intent; its id goes with every list request and its name fills the
     * header text.
     */
    private TypeListBean.DataBean mType;
    /**
     * Subscription of the request in flight, kept so the next getData call can cancel it before
     * starting another.
     */
    private Disposable mDisposable;
    /**
     * Page last requested; it starts at 0, so a load-more before any pull-down asks for page 1 (0
     * + 1).
     */
    private int mCurrentPage;
    /**
     * Sort field and direction sent with each request; they stay null and false until onSelectSort
     * sets them.
     */
    private GoodsOrderField mOrderField;
    private boolean mIsAsc;
    private CateGoodsListAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_cate_goods_list;
    }

    /**
     * The extra key must match the one onCreate reads; the category travels as a Parcelable.
     */
    public static Intent newIntent(Context context, TypeListBean.DataBean type) {
        Intent intent = new Intent(context, CateGoodsListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar.leftExit(this);
        mTitleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeGitActivity.class);
            }
        });

        // The activity must be started with newIntent, because mType is dereferenced right away
        // and by every request.
        mType = getIntent().getParcelableExtra("type");
        mTvType.setText(mType.name);

        mSortSale.setOnSelectSortListener(this);
        mSortCoin.setOnSelectSortListener(this);
        mSortNew.setOnSelectSortListener(this);

        // The adapter and refresh layout are set up before the first sort is marked, since getData
        // uses both; onCreate never calls getData itself, so the list is filled only through
        // onSelectSort or a refresh gesture.
        initRecyclerView();
        mSortSale.markSelected(false);
    }

    @Override
    public void onSelectSort(SelectSortView selectSortView, boolean isAsc) {
        // Each flag is set from the view that fired, so exactly one of the three views ends up
        // selected.
        mSortSale.setSelected(selectSortView.getId() == mSortSale.getId());
        mSortCoin.setSelected(selectSortView.getId() == mSortCoin.getId());
        mSortNew.setSelected(selectSortView.getId() == mSortNew.getId());

        // An id not listed here leaves the previous order field in place.
        switch (selectSortView.getId()) {
            case R.id.sort_sale: {
                mOrderField = GoodsOrderField.SALE;
                break;
            }
            case R.id.sort_coin: {
                mOrderField = GoodsOrderField.POINT_COIN;
                break;
            }
            case R.id.sort_new: {
                mOrderField = GoodsOrderField.NEW;
                break;
            }
        }

        mIsAsc = isAsc;
        // A change of sort always reloads from page 1 and replaces the whole list.
        getData(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setDefaultDivider(mRecyclerView, layoutManager);

        mAdapter = new CateGoodsListAdapter(this);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The position indexes the adapter's current data, so a tap opens the detail of
                // the row as it is now shown.
                GoodsTypeListBean.DataBean item = mAdapter.getItem(position);
                startActivity(GoodsDetailActivity.newIntent(getActivity(), item.id));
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
        mRefreshLayout.setTargetView(mRecyclerView);
        // Pull-down reloads page 1 and replaces the list; load-more asks for the page after
        // mCurrentPage and appends it.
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
     * Requests one page of the category with the current sort; pullDown true replaces the list and
     * ends the refresh indicator, false appends and ends the load-more indicator.
     */
    private void getData(final boolean pullDown) {
        // The page number moves before the request is sent, so a failure has to roll it back (see
        // onFailure). Example: page 3 is showing, load-more sets it to 4, a failure restores 3;
        // a pull-down sets it to 1, a failure restores 3.
        final int previousPage = mCurrentPage;
        mCurrentPage = pullDown ? 1 : mCurrentPage + 1;
        // Only the latest request may update the list, so a request still running is disposed
        // first.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // A disposed load-more never answers, so its indicator is stopped here.
            if (pullDown) {
                mRefreshLayout.finishLoadmore();
            }
        }

        ShopProto.get()
                .rx_goods_type_list(mType.id, mOrderField, mIsAsc, mCurrentPage, 10)
                .compose(RxUtil.<GoodsTypeListBean>rxIoMain())
                .compose(this.<GoodsTypeListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SuccessFailureAction<GoodsTypeListBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Stored for the cancellation at the start of the next getData call.
                        mDisposable = d;
                    }

                    @Override
                    public void onSuccess(GoodsTypeListBean goodsTypeListBean) {
                        if (pullDown) {
                            mAdapter.setNewData(goodsTypeListBean.data);
                            mRefreshLayout.finishRefreshing();
                        } else {
                            mAdapter.appendData(goodsTypeListBean.data);
                            mRefreshLayout.finishLoadmore();

                            // An empty or null page on load-more is the only end-of-list signal.
                            // The page counter steps back then, so a further pull asks for the
                            // same page again.
                            if (goodsTypeListBean.data == null || goodsTypeListBean.data.size() == 0) {
                                mCurrentPage--;
                                showOneToast(R.string.no_more_data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ErrorMsgException e) {
                        if (pullDown) {
                            // The list still shows the pages loaded before, so the next load-more
                            // asks for the page after them, not for page 2 again.
                            mCurrentPage = previousPage;
                            mRefreshLayout.finishRefreshing();
                        } else {
                            mCurrentPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
