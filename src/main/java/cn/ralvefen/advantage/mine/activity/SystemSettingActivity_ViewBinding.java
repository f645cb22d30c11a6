/*
 * Binds SystemSettingActivity by finding the title bar and the two switch boxes and storing them
 * in the activity's fields. It sets a debounced click listener on the two boxes, the about row,
 * the version row and the logout button. Every listener forwards the clicked view to the single
 * onViewClicked, which tells them apart by id. unbind clears the three fields and all five
 * listeners, and may run only once.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * Each view field below is kept only so unbind can detach the listener it received.
   */
  private View viewCbBgmusic;

  private View viewCbYx;

  private View viewAboutLy;

  private View viewVersionLy;

  private View viewBtnLogout;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cb_bgmusic, "field 'mCbBgmusic' and method 'onViewClicked'");
    target.mCbBgmusic = Utils.castView(view, R.id.cb_bgmusic, "field 'mCbBgmusic'", CheckBox.class);
    viewCbBgmusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_yx, "field 'mCbYx' and method 'onViewClicked'");
    target.mCbYx = Utils.castView(view, R.id.cb_yx, "field 'mCbYx'", CheckBox.class);
    viewCbYx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The about row, version row and logout button get listeners but no activity field, so only a
    // reference here keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.about_ly, "method 'onViewClicked'");
    viewAboutLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_ly, "method 'onViewClicked'");
    viewVersionLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Clearing target before the rest makes any repeat call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCbBgmusic = null;
    target.mCbYx = null;

    // Removing the listeners keeps late taps from reaching the activity after its fields are null.
    viewCbBgmusic.setOnClickListener(null);
    viewCbBgmusic = null;
    viewCbYx.setOnClickListener(null);
    viewCbYx = null;
    viewAboutLy.setOnClickListener(null);
    viewAboutLy = null;
    viewVersionLy.setOnClickListener(null);
    viewVersionLy = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
  }
}
