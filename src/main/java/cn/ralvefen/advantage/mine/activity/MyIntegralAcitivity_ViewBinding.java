/*
 * Binds three views of MyIntegralAcitivity (title bar, points text and list) from its layout, and
 * sets them to null on unbind. A missing id, or a view of another type, makes the constructor
 * throw at once and name the field.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds MyIntegralAcitivity's views.
 */
public class MyIntegralAcitivity_ViewBinding implements Unbinder {
  private MyIntegralAcitivity target;

  @UiThread
  public MyIntegralAcitivity_ViewBinding(MyIntegralAcitivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralAcitivity_ViewBinding(MyIntegralAcitivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'mIntegralNum'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralAcitivity target = this.target;
    // A null target means the bindings were already cleared, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIntegralNum = null;
    target.mRv = null;
  }
}
