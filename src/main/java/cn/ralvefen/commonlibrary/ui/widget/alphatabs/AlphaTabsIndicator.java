/*
 * Wires an AlphaTabsIndicator's AlphaTabView children to a ViewPager. setViewPager collects the
 * tabs in child order and makes a tap on tab n jump to page n without animation. It also listens
 * to the pager so the tabs' look follows it. While a page is dragged, the two tabs on either side
 * share the selected look in proportion to the offset. Once the pager settles, only the current
 * tab is selected. It reads the children when called, so the tabs must already be added.
 */
package cn.ralvefen.commonlibrary.ui.widget.alphatabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar whose AlphaTabView children are the tabs, in page order. Tapping a tab shows
 * its page; swiping or switching pages updates the tabs' selected look.
 */
public class AlphaTabsIndicator extends LinearLayout {
    private final List<AlphaTabView> mTabs = new ArrayList<>();
    private ViewPager mViewPager;

    public AlphaTabsIndicator(Context context) {
        super(context);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Cleared so that calling setViewPager again does not list the same tab twice.
        mTabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                // Counts only AlphaTabView children, so other children in the bar do not shift the
                // page numbers.
                final int index = mTabs.size();
                mTabs.add((AlphaTabView) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index, false);
                    }
                });
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: position 1 with offset 0.3 gives tab 1 alpha 0.7, tab 2 alpha 0.3 and
                // every other tab 0. A zero offset, or no tab after position, selects position
                // outright.
                if (positionOffset > 0 && position + 1 < mTabs.size()) {
                    for (int i = 0; i < mTabs.size(); i++) {
                        if (i == position) {
                            mTabs.get(i).setIconAlpha(1 - positionOffset);
                        } else if (i == position + 1) {
                            mTabs.get(i).setIconAlpha(positionOffset);
                        } else {
                            mTabs.get(i).setIconAlpha(0f);
                        }
                    }
                } else {
                    selectTab(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Matches the tabs to the page already showing, before any scroll event arrives.
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setIconAlpha(i == position ? 1f : 0f);
        }
    }
}
