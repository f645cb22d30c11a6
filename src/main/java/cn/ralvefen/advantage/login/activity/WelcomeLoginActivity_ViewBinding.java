/*
 * Connects WelcomeLoginActivity to its layout: it looks up five views by ID, casts them into the
 * activity's fields, and attaches debouncing click listeners to the WeChat icon and agreement text
 * that call onViewClicked. The two clickable views are kept in fields so that unbind can remove
 * their listeners and clear every reference in one call.
 */
package cn.ralvefen.advantage.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

public class WelcomeLoginActivity_ViewBinding implements Unbinder {
  private WelcomeLoginActivity target;

  private View view2131755374;

  private View view2131755376;

  @UiThread
  public WelcomeLoginActivity_ViewBinding(WelcomeLoginActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeLoginActivity_ViewBinding(final WelcomeLoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when an ID is absent from the
    // layout, rather than leaving a null field.
    target.mLoginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLoginQq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWechat' and method 'onViewClicked'");
    target.mLoginWechat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
    view2131755374 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginWeibo = Utils.findRequiredViewAsType(source, R.id.login_weibo, "field 'mLoginWeibo'", ImageView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view2131755376 = view;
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
    WelcomeLoginActivity target = this.target;
    // target doubles as the bound state, so a second unbind call is rejected instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginQq = null;
    target.mLoginWechat = null;
    target.mLoginWeibo = null;
    target.mCheckbox = null;
    target.mTvAgreement = null;

    // Removing the listeners breaks the view-to-activity reference held by each anonymous
    // listener, so the views no longer keep the activity reachable.
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
  }
}
