/*
 * Builds a three-page ViewPager: two income lists and a withdrawal list. A MagicIndicator tab
 * strip is kept in step with the pager. Tab titles come from the distribution_tabs array, and a
 * tab's index is used directly as the page index, so the array must list its titles in the same
 * order as the fragments. The starting page comes from a 1-based intent extra.
 */
package cn.ralvefen.advantage.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.base.activity.BaseActivity;
import cn.ralvefen.advantage.mine.fragment.MyDistributionFragment;
import cn.ralvefen.advantage.mine.fragment.WithDrawalFragment;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Earnings lists: first level income, second level income and the withdrawal history. The extra
 * "page" (1 to 3) chooses the tab shown first.
 */
public class MyDistributionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_distribution;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        final List<Fragment> fragments = new ArrayList<>();
        // The two income pages share one fragment class and are told apart by level 1 or 2.
        fragments.add(MyDistributionFragment.newInstance(1));
        fragments.add(MyDistributionFragment.newInstance(2));
        fragments.add(new WithDrawalFragment());
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

        // getCount follows this array rather than the fragment list, so the array needs exactly
        // one title per fragment.
        final String[] titles = getResources().getStringArray(R.array.distribution_tabs);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls between pages.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#55c3f1"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // index is final so the click handler can capture it; tapping a title jumps the
                // pager to the page at the same index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at exactly lineWidth (40dp), whatever the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#55c3f1"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-change events to the indicator, so the line
        // and the title colors follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // page is 1-based. For example, page 3 opens index 2, the withdrawal list, and a missing
        // extra defaults to 1, which opens index 0. ViewPager clamps values outside 0 to 2.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page", 1) - 1);
    }
}
