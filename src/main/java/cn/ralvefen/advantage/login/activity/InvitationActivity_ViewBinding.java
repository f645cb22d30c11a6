/*
 * Connects InvitationActivity to its layout. The title bar and code field are found and stored in
 * the activity, and the exchange view, which has no field, gets a debouncing listener that calls
 * onViewClicked; unbind undoes both once.
 */
package cn.ralvefen.advantage.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * The exchange view is kept only here, so that unbind can remove its listener.
   */
  private View view2131755243;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the window's decor view as the root, so the layout must be set on the window first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onViewClicked'");
    view2131755243 = view;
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
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw on the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mNumber = null;

    view2131755243.setOnClickListener(null);
    view2131755243 = null;
  }
}
