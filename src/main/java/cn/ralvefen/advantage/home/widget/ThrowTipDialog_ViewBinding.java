/*
 * Binds ThrowTipDialog's text, I-know and recharge buttons, close icon and parent layout. All five
 * fill a dialog field and forward debounced clicks to onViewClicked. Each view is also kept in a
 * numbered field for unbind, which clears the dialog fields, removes the five listeners and
 * refuses a second call.
 */
package cn.ralvefen.advantage.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds ThrowTipDialog against its decor view (setContentView must run first). The
 * view fields are named after the id numbers, which public.xml pins to the R.ids used here.
 */
public class ThrowTipDialog_ViewBinding implements Unbinder {
  private ThrowTipDialog target;

  /**
   * Holds the R.id.tv_text view for unbind.
   */
  private View view2131755594;

  /**
   * Holds the R.id.btn_i_know view for unbind.
   */
  private View view2131755595;

  /**
   * Holds the R.id.btn_recharge view for unbind.
   */
  private View view2131755328;

  /**
   * Holds the R.id.iv_close view for unbind.
   */
  private View view2131755424;

  /**
   * Holds the R.id.layout_parent view for unbind.
   */
  private View view2131755387;

  @UiThread
  public ThrowTipDialog_ViewBinding(ThrowTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrowTipDialog_ViewBinding(final ThrowTipDialog target, View source) {
    this.target = target;

    View view;
    // Even the message text is clickable, so a tap on it reaches onViewClicked with the tv_text
    // id.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    view2131755594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons are cast to Button, and a layout that uses another class for either id throws
    // IllegalStateException when the dialog binds.
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'mBtnIKnow' and method 'onViewClicked'");
    target.mBtnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'mBtnIKnow'", Button.class);
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the parent outside its clickable children also reach onViewClicked, so the handler
    // sees five distinct ids.
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    view2131755387 = view;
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
    ThrowTipDialog target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mBtnIKnow = null;
    target.mBtnRecharge = null;
    target.mIvClose = null;
    target.mLayoutParent = null;

    // Removing the listeners drops the references to the dialog that the anonymous listeners hold.
    view2131755594.setOnClickListener(null);
    view2131755594 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
  }
}
