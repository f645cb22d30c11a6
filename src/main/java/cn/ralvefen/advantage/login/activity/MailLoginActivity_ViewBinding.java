/*
 * Binds the mail login screen. The mail and password inputs are plain fields. Login, register,
 * forgot password and three third-party icons are click targets that all call onViewClicked. Four
 * of the clickable views also fill activity fields, while the QQ and Weibo icons are held only by
 * the binding. unbind undoes all of it, once.
 */
package cn.ralvefen.advantage.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds the mail login form and routes clicks on login, register, forgot password and the
 * three third-party icons to onViewClicked.
 */
public class MailLoginActivity_ViewBinding implements Unbinder {
  private MailLoginActivity target;

  /**
   * View references for the six click targets, used only by unbind.
   */
  private View registTvView;

  private View forgetPsdView;

  private View loginView;

  private View weiXinLoginView;

  private View qqLoginView;

  private View weiboLoginView;

  @UiThread
  public MailLoginActivity_ViewBinding(MailLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailLoginActivity_ViewBinding(final MailLoginActivity target, View source) {
    this.target = target;

    View view;
    // The mail input is bound by type, and a missing or non-EditText view throws
    // IllegalStateException naming mMail_number.
    target.mMail_number = Utils.findRequiredViewAsType(source, R.id.mail_number, "field 'mMail_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_tv, "field 'mRegistTv' and method 'onViewClicked'");
    target.mRegistTv = Utils.castView(view, R.id.regist_tv, "field 'mRegistTv'", TextView.class);
    registTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psd, "field 'mForgetPsd' and method 'onViewClicked'");
    target.mForgetPsd = Utils.castView(view, R.id.forget_psd, "field 'mForgetPsd'", TextView.class);
    forgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password input has no click handler, so no listener is attached.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat icon both fills mWeiXinLogin and forwards clicks, unlike the QQ and Weibo icons
    // below.
    view = Utils.findRequiredView(source, R.id.weiXin_login, "field 'mWeiXinLogin' and method 'onViewClicked'");
    target.mWeiXinLogin = Utils.castView(view, R.id.weiXin_login, "field 'mWeiXinLogin'", ImageView.class);
    weiXinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is named in the description because the activity has no field for this icon,
    // so qqLoginView is its only reference.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound the same way as the QQ icon, with weiboLoginView as its only reference.
    view = Utils.findRequiredView(source, R.id.weibo_login, "method 'onViewClicked'");
    weiboLoginView = view;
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
    MailLoginActivity target = this.target;
    // target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMail_number = null;
    target.mRegistTv = null;
    target.mForgetPsd = null;
    target.mEtPassword = null;
    target.mLogin = null;
    target.mWeiXinLogin = null;

    // Listeners are removed from all six clickable views, including the two that had no activity
    // field.
    registTvView.setOnClickListener(null);
    registTvView = null;
    forgetPsdView.setOnClickListener(null);
    forgetPsdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weiXinLoginView.setOnClickListener(null);
    weiXinLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
  }
}
