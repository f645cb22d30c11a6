/*
 * Binds the title bar and code field of an InputInvitationCodeActivity and wires the exchange
 * button to its onViewClicked(). unbind() clears both fields, detaches the click listener and can
 * run only once.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InputInvitationCodeActivity_ViewBinding implements Unbinder {
  private InputInvitationCodeActivity target;

  /**
   * Kept only so unbind() can remove the listener; the button itself is not stored on the
   * activity.
   */
  private View viewBtnExchange;

  @UiThread
  public InputInvitationCodeActivity_ViewBinding(InputInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInvitationCodeActivity_ViewBinding(final InputInvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    viewBtnExchange = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a fast double tap from
    // calling onViewClicked twice.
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
    InputInvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtCode = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer holds it.
    viewBtnExchange.setOnClickListener(null);
    viewBtnExchange = null;
  }
}
