/*
 * Binds FuckSuccessDialog's result image and text as plain fields. It attaches click forwarding to
 * three views, allBills, btn_close and layout_parent, for which the dialog keeps no field. unbind
 * clears the two fields and the three listeners, and works only once.
 */
package cn.ralvefen.advantage.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds FuckSuccessDialog against its decor view (setContentView must run first) and routes
 * clicks on the waybill link, the close button and the background to onViewClicked.
 */
public class FuckSuccessDialog_ViewBinding implements Unbinder {
  private FuckSuccessDialog target;

  private View allBillsView;

  private View btnCloseView;

  private View layoutParentView;

  @UiThread
  public FuckSuccessDialog_ViewBinding(FuckSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuckSuccessDialog_ViewBinding(final FuckSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Bound by type only, and a missing or differently typed view throws IllegalStateException
    // here.
    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mImgShow'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    // The description names only the method because no dialog field receives this view;
    // allBillsView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.allBills, "method 'onViewClicked'");
    allBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Background taps reach the same onViewClicked as the buttons, so the handler has to compare
    // p0's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.layout_parent, "method 'onViewClicked'");
    layoutParentView = view;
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
    FuckSuccessDialog target = this.target;
    // target is nulled before clearing, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgShow = null;
    target.mTvResult = null;

    // Clearing the listeners stops these views from forwarding further clicks and drops their
    // reference to the dialog.
    allBillsView.setOnClickListener(null);
    allBillsView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    layoutParentView.setOnClickListener(null);
    layoutParentView = null;
  }
}
