/*
 * Feeds a FragmentPagerAdapter from a list of fragments fixed at construction. Page n is the
 * fragment at index n, and the page count is the list size.
 */
package cn.ralvefen.commonlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in the given order.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Copied, so later changes to the caller's list do not alter the pages.
        mFragments = new ArrayList<>(fragments);
    }

    public CommonPagerAdapter(FragmentManager fm, Fragment... fragments) {
        this(fm, Arrays.asList(fragments));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
