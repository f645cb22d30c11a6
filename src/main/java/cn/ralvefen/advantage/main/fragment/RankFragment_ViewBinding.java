/*
 * Binds RankFragment's app bar, magic indicator, view pager, title bar and banner into fragment
 * fields from a given root view. There is no decor-view constructor, so the caller must pass the
 * fragment's inflated view. unbind nulls the five fields and throws if run twice.
 */
package cn.ralvefen.advantage.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds RankFragment's app bar, banner, rank type tabs, pager and title bar.
 */
public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    // Any missing id or class mismatch throws IllegalStateException naming the field.
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw above instead of running again.
    this.target = null;

    target.mAppbarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTitleBar = null;
    target.mBanner = null;
  }
}
