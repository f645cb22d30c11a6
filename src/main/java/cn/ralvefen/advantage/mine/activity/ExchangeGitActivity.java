/*
 * Shows a paged list of gifts the user can exchange, a header image and a title-bar link to the
 * exchange records screen; tapping the header image opens a detail screen with text fetched at
 * startup. onCreate builds a Glide request for the header, wires the adapter, fetches the header
 * data, sets up pull-to-refresh and installs the adapter and title-bar listeners. The refresh
 * setup immediately starts a refresh that loads page 1. The page field is shared by the refresh
 * callbacks, getData and the exchange-success hook. Each non-empty load advances it, and a refresh
 * or a completed exchange resets it to 1 so the list is replaced rather than appended.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.adapter.ExchangeGitAdapter;
import cn.ralvefen.advantage.mine.bean.BodyNumListBean;
import cn.ralvefen.advantage.mine.bean.GetGiftListBean;
import cn.ralvefen.advantage.mine.bean.KnowBean;
import cn.ralvefen.advantage.mine.interfaces.ExchangeScuessListener;
import cn.ralvefen.advantage.mine.network.MineNetWorkHttp;
import cn.ralvefen.advantage.mine.widget.DialogExchangeGift;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 兑换礼品
 */
public class ExchangeGitActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * Created in onCreate; initEvent must run after that because it registers the item listener on
     * this instance.
     */
    ExchangeGitAdapter mAdapter;

    @BindView(R.id.img_exchange)
    ImageView mImgExchange;
    /**
     * Reusable Glide request for string URLs with a placeholder, no animation and full disk
     * caching. It is built in onCreate before initData so the header-image callback always finds
     * it set.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;
    /**
     * Text from the header-info request, handed to the detail screen when the image is tapped;
     * null until that request succeeds.
     */
    private String content;
    /**
     * Next gift-list page to request. It starts at 0, but the initial refresh sets it to 1 before
     * the first load, and it grows only after a non-empty page arrives.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_excheange_git;
    }

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.twinkLy)
    TwinklingRefreshLayout refreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.drawable.default_small_banner)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mTitleBar.leftExit(this);
        mAdapter = new ExchangeGitAdapter(this, this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        // Order matters: the adapter must exist before initrefresh starts a refresh that fills it
        // and before initEvent sets its listener.
        initData();
        initrefresh();
        initEvent();

    }

    private void initrefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeResources(R.color.end_pink_blue, R.color.start_pink);
        refreshLayout.setHeaderView(header);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A Handler made on the UI thread posts back to that thread, so getData and its
                // writes to page stay on the main thread after the 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before fetching so getData's success branch replaces the list and
                        // closes the refresh header instead of appending.
                        page = 1;
                        getData();
                    }
                }, 500);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses page as left by the last non-empty load, so it asks for the next
                        // page not yet shown.
                        getData();
                    }
                }, 500);

            }
        });
        // Fires onRefresh at once, so the first page is loaded through the same path as a manual
        // pull.
        refreshLayout.startRefresh();
    }

    private void initData() {
        MineNetWorkHttp.get().getKnow(new HttpProtocol.Callback<KnowBean>() {
            @Override
            public void onSuccess(KnowBean knowBean) {
                // Only a null bean is guarded. On failure the image keeps its placeholder and
                // content stays null.
                if (knowBean != null) {
                    mRequestBuilder.load(knowBean.data.pic).into(mImgExchange);
                    content = knowBean.data.content;
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    public void initEvent() {
        mAdapter.setExchangeGiftLsitener(new ExchangeGitAdapter.ExchangeGiftListener() {
            @Override
            public void details(GetGiftListBean.DataBean item, int positon) {
                Intent intent = new Intent(ExchangeGitActivity.this, GiftDetailsActivity.class);
                // Passing the item as an extra requires its type to be Serializable or Parcelable;
                // it travels under this key.
                intent.putExtra("gift_deatile", item);
                startActivity(intent);
            }

            @Override
            public void exchange(GetGiftListBean.DataBean item, final int positon) {
                // A new dialog is made per tap. It is shown only after getBodyNum succeeds, so a
                // failed request produces just a toast.
                final DialogExchangeGift dialogExchangeGift = new DialogExchangeGift(ExchangeGitActivity.this);
                MineNetWorkHttp.get().getBodyNum(item.id, new HttpProtocol.Callback<BodyNumListBean>() {
                    @Override
                    public void onSuccess(BodyNumListBean bodyNumListBean) {
                        dialogExchangeGift.show();
                        dialogExchangeGift.updateView(bodyNumListBean);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });

                // After a successful exchange the list is reloaded from page 1, replacing the
                // current rows.
                dialogExchangeGift.setExchangeListener(new ExchangeScuessListener() {
                    @Override
                    public void ExchangeScuess() {
                        page = 1;
                        getData();
                    }
                });
            }
        });

        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeNotesActivity.class);
            }
        });
    }


    /**
     * Requests page with a size of 10. On success, page 1 replaces the adapter data and ends the
     * refresh header, while later pages append and end load-more. For example, after pages 1 and 2
     * each return 10 items, page is 3. If page 3 returns none, the list is unchanged, a
     * no-more-data toast shows and page stays 3, so the next load-more asks for 3 again.
     */
    private void getData() {
        MineNetWorkHttp.get().giftConverList(page, 10, new HttpProtocol.Callback<GetGiftListBean>() {
            @Override
            public void onSuccess(GetGiftListBean getGiftListBean) {
                if (page == 1) {
                    mAdapter.setNewData(getGiftListBean.data);
                    refreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(getGiftListBean.data);
                    refreshLayout.finishLoadmore();
                }
                if (getGiftListBean.data.size()>0){
                    page++;
                }else {
                    showToast(getResources().getString(R.string.no_more_data));
                }

            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // The same page check chooses which indicator to stop. page is left unchanged, so
                // a retry requests the same page.
                if (page == 1) {
                    refreshLayout.finishRefreshing();
                } else {
                    refreshLayout.finishLoadmore();
                }
                showToast(e.getMessage());

            }
        });
    }

    @OnClick({R.id.img_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exchange:
                // content is still null here if the header request has not succeeded yet.
                startActivity(ExchangeDetailActivity.newIntent(this, content));
                break;
        }
    }
}
