/*
 * Binds MyCoinsActivity's title bar, balance and bonus texts and its three lists, and routes the
 * pay button to the activity's onViewClicked. unbind clears those fields and removes the button's
 * listener; it may run only once. Each lookup throws at once if the layout lacks the id or holds a
 * view of another type.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MyCoinsActivity_ViewBinding implements Unbinder {
  private MyCoinsActivity target;

  /**
   * Held only so unbind can remove the listener set on the pay button.
   */
  private View viewBtnPay;

  @UiThread
  public MyCoinsActivity_ViewBinding(MyCoinsActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinsActivity_ViewBinding(final MyCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvFirstGive = Utils.findRequiredViewAsType(source, R.id.tv_first_give, "field 'mTvFirstGive'", TextView.class);
    target.mRvCharge = Utils.findRequiredViewAsType(source, R.id.rv_charge, "field 'mRvCharge'", RecyclerView.class);
    target.mRvPresent = Utils.findRequiredViewAsType(source, R.id.rv_present, "field 'mRvPresent'", RecyclerView.class);
    target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinsActivity target = this.target;
    // A null target means the binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCoin = null;
    target.mTvFirstGive = null;
    target.mRvCharge = null;
    target.mRvPresent = null;
    target.mRvPay = null;

    // Removing the listener drops the anonymous class that captures target, so the button no
    // longer keeps the activity reachable.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
