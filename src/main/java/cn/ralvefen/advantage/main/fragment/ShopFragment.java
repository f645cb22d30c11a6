/*
 * Shows the shop screen: three fixed shop pages in a swipeable pager, with a row of tab titles
 * above it that follows and controls the pager. The page fragments are created directly, while the
 * tab labels come from the ShopTabs string array. The labels are matched to pages by position, in
 * the order home, category, business. Tapping the title bar opens ExchangeGitActivity.
 */
package cn.ralvefen.advantage.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.mine.activity.ExchangeGitActivity;
import cn.ralvefen.advantage.shop.fragment.ShopBusinessFragment;
import cn.ralvefen.advantage.shop.fragment.ShopCategoryFragment;
import cn.ralvefen.advantage.shop.fragment.ShopHomeFragment;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShopFragment extends MainFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar as a whole is the click target, not a single button inside it.
        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ExchangeGitActivity.class);
            }
        });
        // Tabs and pages are built once per view creation, after the super call, and the bound
        // views are only used from that point on.
        initPages();
    }

    private void initPages() {
        // Labels for the tab strip; entry i is shown as the title of page i.
        final String[] shopTabs = getResources().getStringArray(R.array.ShopTabs);
        ShopHomeFragment shopHomeFragment = new ShopHomeFragment();
        ShopCategoryFragment shopCategoryFragment = new ShopCategoryFragment();
        ShopBusinessFragment shopBusinessFragment = new ShopBusinessFragment();

        // Page order is fixed here and sets which tab index opens which page: 0 is home, 1
        // category, 2 business.
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(),
                shopHomeFragment, shopCategoryFragment, shopBusinessFragment);

        // The limit is taken from the label count, so all shop pages stay alive while swiping
        // between them.
        mViewPager.setOffscreenPageLimit(shopTabs.length);
        mViewPager.setAdapter(pagerAdapter);

        final int normalColor = ContextCompat.getColor(getContext(), R.color.color_999);
        final int selectedColor = ContextCompat.getColor(getContext(), R.color.color_f257a5);
        // The size is read in pixels and later applied with COMPLEX_UNIT_PX, which avoids scaling
        // it a second time.
        final float textSize = getResources().getDimension(R.dimen.normal_31dp);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // In adjust mode the titles split the strip's width rather than scrolling, and this
        // adapter does not override the weights.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The number of titles comes from the label array, not from the adapter's fragment
                // list.
                return shopTabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colors are faded between as the pager scrolls, and this fade
                // is how the current tab is marked.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(shopTabs[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's own position, so a tap jumps straight to the
                        // matching page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator bar is drawn under the titles.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Keeps the tab colors in step with swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Starts on the home page.
        mViewPager.setCurrentItem(0);
    }
}
