/*
 * Binds MyDistributionActivity's title bar, tab strip and pager, and clears them again on unbind.
 * Each lookup throws right away if the layout lacks the id or holds a view of another type.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDistributionActivity_ViewBinding implements Unbinder {
  private MyDistributionActivity target;

  @UiThread
  public MyDistributionActivity_ViewBinding(MyDistributionActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistributionActivity_ViewBinding(MyDistributionActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDistributionActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
