/*
 * Finds SendWawaAddressActivity's title bar, address list, confirm button and text field under a
 * root view and writes them into the activity's fields. It also routes taps on the confirm button
 * to the activity's onClick, passing the tapped view. unbind undoes this once, clearing the fields
 * and detaching the listener.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds SendWawaAddressActivity's views and the confirm button click.
 */
public class SendWawaAddressActivity_ViewBinding implements Unbinder {
  private SendWawaAddressActivity target;

  /**
   * Own reference to the confirm button, so unbind can detach the listener even if the activity's
   * mSure field was changed.
   */
  private View viewSure;

  @UiThread
  public SendWawaAddressActivity_ViewBinding(SendWawaAddressActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendWawaAddressActivity_ViewBinding(final SendWawaAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", Button.class);
    viewSure = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-arms on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendWawaAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvAddress = null;
    target.mSure = null;
    target.editText = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
