/*
 * Wires FinishPwdActivity to its layout. The constructor looks up the title bar and back button
 * under the given root view, stores them in the activity's fields and routes back-button clicks to
 * onViewClicked through a debouncing listener; unbind reverses this once.
 */
package cn.ralvefen.advantage.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class FinishPwdActivity_ViewBinding implements Unbinder {
  private FinishPwdActivity target;

  private View view2131755202;

  @UiThread
  public FinishPwdActivity_ViewBinding(FinishPwdActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishPwdActivity_ViewBinding(final FinishPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    view2131755202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishPwdActivity target = this.target;
    // A second unbind call fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBack = null;

    view2131755202.setOnClickListener(null);
    view2131755202 = null;
  }
}
