/*
 * Shows a ranking screen: a swipeable set of ranking lists under a tab strip, with an
 * auto-scrolling image banner in a collapsing app bar above them. onViewCreated first builds the
 * pages and tabs, then sets up the banner's image loading and click handling, and only then
 * requests the banner data. The banner images and the click handler both read the same list,
 * mSlide, which is filled when the request succeeds. Tapping the title bar opens the rules screen,
 * and tapping a banner image opens the detail screen for that slide.
 */
package cn.ralvefen.advantage.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.CommonProto;
import cn.ralvefen.advantage.rank.activity.RankBannerDetailActivity;
import cn.ralvefen.advantage.rank.activity.RankRuleActivity;
import cn.ralvefen.advantage.rank.bean.RankTopPicBean;
import cn.ralvefen.advantage.rank.fragment.RankListFragment;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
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

public class RankFragment extends MainFragment {

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Glide request options built once in initHeader and reused for every banner image. It has to
     * exist before the banner is given any items, so initHeader runs before getData.
     */
    private DrawableRequestBuilder<String> mRequestBuilder;

    /**
     * Banner items from the last successful request. It stays null until then, and click positions
     * index into it in the same order the banner shows them.
     */
    private List<RankTopPicBean.DataBean> mSlide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RankRuleActivity.class);
            }
        });

        // Pages and header are set up before getData, so that a quick network reply finds the
        // image loader and click listener already in place.
        initPages();
        initHeader();

        getData();
    }

    private void initPages() {
        final String[] rankTypes = getResources().getStringArray(R.array.rank_type);
        // One list page per entry in the rank_type string array, so the array's length sets both
        // the page count and the tab count.
        RankListFragment[] fragments = new RankListFragment[rankTypes.length];

        for (int i = 0; i < fragments.length; i++) {
            // Rank ids are 1-based: with three rank types, the pages get 1, 2 and 3.
            RankListFragment rankFragment = RankListFragment.newInstance(i + 1);
            // Every page listens to the app bar's collapse offset, not only the visible one, so
            // each list can react as the header collapses.
            mAppbarLayout.addOnOffsetChangedListener(rankFragment);
            fragments[i] = rankFragment;
        }

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count keeps every ranking page alive while the user swipes, so
        // none is rebuilt when revisited.
        mViewPager.setOffscreenPageLimit(rankTypes.length);
        mViewPager.setAdapter(pagerAdapter);

        final int normalColor = ContextCompat.getColor(getContext(), R.color.color_999);
        final int selectedColor = ContextCompat.getColor(getContext(), R.color.color_f257a5);
        // getDimension returns pixels, which is why the title size below is set with
        // COMPLEX_UNIT_PX rather than being scaled a second time.
        final float textSize = getResources().getDimension(R.dimen.normal_31dp);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the titles share the strip's width according to getTitleWeight,
        // instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rankTypes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's text fades between the normal and selected colors as the pager
                // scrolls, and that fade is the only mark of the current tab.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(rankTypes[index]);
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
                // No indicator view is drawn under the titles.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                // A title longer than three characters takes 1.5 shares of the width and shorter
                // ones take 1; with a four-character and a two-character title, they split the
                // strip 60% to 40%.
                return rankTypes[index].length() > 3 ? 1.5f : 1f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the tab strip, so the title colors
        // follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        mViewPager.setCurrentItem(0);
    }

    private void initHeader() {
        // Shows a default banner picture while loading, skips the fade-in animation, and caches
        // both the source and the resized image on disk.
        mRequestBuilder = GlideUtil.getRequestManager(getActivity()).fromString()
                .placeholder(R.mipmap.img_banner_default)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The banner advances every 4,000 ms, and manual swiping is allowed as well.
        mBanner.setDelayTime(4_000);
        mBanner.setViewPagerIsScroll(true);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Items come from mBanner.update(mSlide), so each one is a DataBean.
                RankTopPicBean.DataBean item = (RankTopPicBean.DataBean) path;
                // The slide_pic string is the image address that Glide loads into the banner's own
                // ImageView.
                mRequestBuilder.load(item.slide_pic).into(imageView);
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    // Position matches the order of mSlide, since that same list was passed to the
                    // banner. A click before the first successful load, or with a position outside
                    // the list, throws here and is swallowed by the catch below.
                    RankTopPicBean.DataBean dataBean = mSlide.get(position);
                    if (dataBean != null) {
                        startActivity(RankBannerDetailActivity.newIntent(getActivity(), dataBean));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取Banner数据
     */
    private void getData() {
        CommonProto.get().paiHangBangPic(new HttpProtocol.Callback<RankTopPicBean>() {
            @Override
            public void onSuccess(RankTopPicBean rankTopPicBean) {
                // mSlide is assigned before update, so clicks on the new images look up the new
                // list.
                mSlide = rankTopPicBean.data;
                mBanner.update(mSlide);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }

}
