/*
 * Binds AddNewAddressActivity's views by ID from a source view, the window decor view by default,
 * into the activity's fields, throwing if a required view is absent or of the wrong type. The save
 * button is hooked to the activity's onClick through a debouncing listener. unbind clears every
 * field and that listener, and may run only once per binding.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Kept so unbind can detach the click listener from the save button.
   */
  private View btnSureView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhoen = Utils.findRequiredViewAsType(source, R.id.phoen, "field 'mPhoen'", EditText.class);
    target.mAddress1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'mAddress1'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    View view;
    // One lookup serves both the mBtnSure field and the click hookup, so the button must exist for
    // either to work.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores taps arriving in quick succession, which keeps a burst of
    // taps from sending several save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mAddressLy = Utils.findRequiredViewAsType(source, R.id.address_ly, "field 'mAddressLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mName = null;
    target.mPhoen = null;
    target.mAddress1 = null;
    target.mAddress = null;
    target.mBtnSure = null;
    target.mAddressLy = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
