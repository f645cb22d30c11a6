/*
 * Binds the register form. The mail, code and password inputs are plain fields. The password eye,
 * get-code text, login link and register button are fields that also forward debounced clicks to
 * onViewClicked. unbind clears the seven fields and four listeners, and throws if the bindings
 * were already cleared.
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
 * Binds the register form and routes clicks on the code button, the password eye, the login
 * link and the register button to onViewClicked.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View islookView;

  private View getCodeView;

  private View loginView;

  private View registView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if islook is missing, and castView throws if
    // it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.islook, "field 'mIslook' and method 'onViewClicked'");
    target.mIslook = Utils.castView(view, R.id.islook, "field 'mIslook'", ImageView.class);
    islookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mMail'", EditText.class);
    // Get-code is a TextView rather than a Button, but its clicks go through the same debounce, so
    // repeat taps before the main thread's re-enable post are dropped.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // The login link is cast to TextView here, while MailLoginActivity binds its own R.id.login as
    // a Button, so this id maps to a different class in each layout.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", Button.class);
    registView = view;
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
    RegistActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIslook = null;
    target.mMail = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mRegist = null;

    // Clearing the listeners drops the references they hold to the activity.
    islookView.setOnClickListener(null);
    islookView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registView.setOnClickListener(null);
    registView = null;
  }
}
