/*
 * Builds the home tab: a rotating banner of slides, a balance line with recharge and exchange
 * buttons, and a pager with one HomePageFragment per label fetched from the server, under a title
 * strip. Labels load when the view is created and again whenever the retry view is tapped. Banner
 * slides reload on every onStart. Both network replies first check a bound view for null, because
 * unbinding in onDestroyView clears those fields. The balance text is pushed in by MainActivity
 * through updateUserInfo.
 */
package cn.ralvefen.advantage.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.home.activity.BannerDetailActivity;
import cn.ralvefen.advantage.home.bean.HomeHotBean;
import cn.ralvefen.advantage.home.bean.WawaLabelBean;
import cn.ralvefen.advantage.home.fragment.HomePageFragment;
import cn.ralvefen.advantage.mine.activity.ExchangeGitActivity;
import cn.ralvefen.advantage.mine.activity.MyCoinsActivity;
import cn.ralvefen.advantage.mine.bean.GetInfoBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeFragment extends MainFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_exchange)
    ImageView mBtnExchange;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.btn_recharge)
    FrameLayout mBtnRecharge;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.retry_empty_view)
    EmptyView mRetryEmptyView;
    /**
     * Latest slide list; the banner click handler indexes into it, so it must be the same list
     * passed to mBanner.update.
     */
    private List<HomeHotBean.DataBean.SlideBean> mSlide;
    /**
     * Built once in initHeader and reused for every banner image load.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has inflated the layout from getLayoutId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner's loader and request builder must be ready before slides arrive; getData runs
        // later, in onStart.
        initHeader();

        mRetryEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the retry view repeats the label request.
                updateWawaLabel();
            }
        });

        updateWawaLabel();
    }

    private void updateWawaLabel() {
        CommonProto.get().wawa_label(new HttpProtocol.Callback<WawaLabelBean>() {
            @Override
            public void onSuccess(WawaLabelBean wawaLabelBean) {
                initPages(wawaLabelBean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                // A failed request is handled like an empty list, so the retry view is shown.
                initPages(null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Slides are fetched again on every start, not only once.
        getData();
    }

    private void initPages(final List<WawaLabelBean.WawaLabel> wawaLabels) {
        // A reply that lands after onDestroyView finds the views unbound: nothing to show.
        if (mRetryEmptyView == null) {
            return;
        }
        // With no labels only the retry view is shown; any pager content already present is left
        // unchanged.
        if (wawaLabels == null || wawaLabels.size() == 0) {
            mRetryEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mRetryEmptyView.setVisibility(View.GONE);

        // One page per label, in list order; each page is also registered with the app bar so it
        // receives its offset changes.
        HomePageFragment[] fragments = new HomePageFragment[wawaLabels.size()];
        for (int i = 0; i < fragments.length; i++) {
            HomePageFragment homePageFragment = HomePageFragment.newInstance(wawaLabels.get(i).id);
            mAppbarLayout.addOnOffsetChangedListener(homePageFragment);
            fragments[i] = homePageFragment;
        }

        // The pages are nested inside this fragment, so the child fragment manager owns them.
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        // The limit equals the page count, so once created every page stays loaded.
        mViewPager.setOffscreenPageLimit(wawaLabels.size());
        mViewPager.setAdapter(pagerAdapter);

        final int normalColor = ContextCompat.getColor(getContext(), R.color.color_999);
        final int selectedColor = ContextCompat.getColor(getContext(), R.color.color_f257a5);

        // getDimension returns pixels, which is why the title size is set with COMPLEX_UNIT_PX
        // below.
        final float textSize = getResources().getDimension(R.dimen.normal_31dp);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return wawaLabels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(wawaLabels.get(index).name);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; only the title colour marks the selected
                // page.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // 根据文字长度给文字分配权重
                return wawaLabels.get(index).name.length() > 3 ? 1.5f : 1f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the strip and the pager so swipes move the highlight and title taps move the
        // pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // 默认第一个页面是选中的
        mViewPager.setCurrentItem(0);
    }

    /**
     * 初始化Banner
     */
    private void initHeader() {
        mRequestBuilder = GlideUtil.getRequestManager(getActivity())
                .fromString()
                .placeholder(R.mipmap.img_banner_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Slides change every 4000 ms.
        mBanner.setDelayTime(4000);

        mBanner.setViewPagerIsScroll(true);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner passes each element of the list given to update, so this cast holds
                // only while the list holds SlideBean items.
                HomeHotBean.DataBean.SlideBean item = (HomeHotBean.DataBean.SlideBean) path;
                mRequestBuilder
                        .load(item.slide_pic)
                        .into(imageView);
            }
        });
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // If mSlide is still null or the position is out of range, the exception is
                // swallowed and the click does nothing.
                try {
                    HomeHotBean.DataBean.SlideBean slideBean = mSlide.get(position);
                    if (slideBean != null) {
                        startActivity(BannerDetailActivity.newIntent(getActivity(), slideBean));
                    }
                } catch (Exception e) {
                    return;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; the null checks in initPages, getData and
        // updateUserInfo depend on this.
        unbinder.unbind();
    }

    private void getData() {
        CommonProto.get().homeHot(new HttpProtocol.Callback<HomeHotBean>() {
            @Override
            public void onSuccess(HomeHotBean data) {
                // A reply that lands after onDestroyView finds the banner unbound.
                if (mBanner == null) {
                    return;
                }
                // The field and the banner are set together so click positions match the shown
                // slides.
                mSlide = data.data.slide;
                mBanner.update(mSlide);
            }

            // On failure the previous slides stay on screen.
            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }

    @OnClick({R.id.btn_recharge, R.id.btn_exchange})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the view binding.
        switch (view.getId()) {
            case R.id.btn_recharge:
                // 充值
                startActivity(MyCoinsActivity.class);
                break;
            case R.id.btn_exchange:
                // 兑换
                startActivity(ExchangeGitActivity.class);
                break;
        }
    }

    @Override
    public void updateUserInfo(GetInfoBean getInfoBean) {
        // getActivity is null once the fragment is detached; mTvBalance is null before binding or
        // after onDestroyView.
        if (getActivity() == null || mTvBalance == null) {
            // 已经被回收了或者没有创建View
            return;
        }

        // The coin count fills the x_recharge format string.
        String balance = getString(R.string.x_recharge, getInfoBean.data.coin);
        mTvBalance.setText(balance);
    }
}
