/*
 * Binds MainActivity's four tab views, their indicator and the non-scrolling view pager into
 * activity fields, with no click listeners. The one-argument constructor searches the decor view,
 * so the layout must be set first. unbind nulls the six fields and throws on a second call.
 */
package cn.ralvefen.advantage.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.NoScrollViewPager;
import cn.ralvefen.commonlibrary.ui.widget.alphatabs.AlphaTabView;
import cn.ralvefen.commonlibrary.ui.widget.alphatabs.AlphaTabsIndicator;

/**
 * Binds MainActivity's four tabs, the tab indicator and the page container. unbind can run
 * only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not the stated
    // class, so a layout mismatch fails at bind time.
    target.mTabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'mTabRank'", AlphaTabView.class);
    target.mTabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'mTabShop'", AlphaTabView.class);
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", AlphaTabView.class);
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", AlphaTabView.class);
    target.mAlphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'mAlphaIndicator'", AlphaTabsIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, and there are no listeners to remove.
    this.target = null;

    target.mTabRank = null;
    target.mTabShop = null;
    target.mTabMine = null;
    target.mTabHome = null;
    target.mAlphaIndicator = null;
    target.mViewPager = null;
  }
}
