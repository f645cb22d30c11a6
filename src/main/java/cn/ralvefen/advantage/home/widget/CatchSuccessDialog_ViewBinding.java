/*
 * Binds nine views of CatchSuccessDialog into dialog fields. Eight of them also forward clicks to
 * onViewClicked: the close button, result image, result and score texts, QR code, share and
 * play-again buttons, and the parent layout. The code text is bound without a listener. Each
 * clickable view is also kept in a numbered field so unbind can remove its listener, and unbind
 * reverses the binding exactly once.
 */
package cn.ralvefen.advantage.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds CatchSuccessDialog against its decor view (setContentView must run first). The
 * view fields are named after the id numbers, which public.xml pins to the R.ids used here.
 */
public class CatchSuccessDialog_ViewBinding implements Unbinder {
  private CatchSuccessDialog target;

  /**
   * Holds the R.id.btn_close view for unbind.
   */
  private View view2131755388;

  /**
   * Holds the R.id.img_show view for unbind.
   */
  private View view2131755298;

  /**
   * Holds the R.id.tv_result view for unbind.
   */
  private View view2131755419;

  /**
   * Holds the R.id.tv_score view for unbind.
   */
  private View view2131755391;

  /**
   * Holds the R.id.iv_qr_code view for unbind.
   */
  private View view2131755392;

  /**
   * Holds the R.id.btn_share view for unbind.
   */
  private View view2131755366;

  /**
   * Holds the R.id.btn_play_again view for unbind.
   */
  private View view2131755390;

  /**
   * Holds the R.id.layout_parent view for unbind.
   */
  private View view2131755387;

  @UiThread
  public CatchSuccessDialog_ViewBinding(CatchSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchSuccessDialog_ViewBinding(final CatchSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent from the decor view, and
    // castView throws if the view is not the stated class. So a layout change that drops or
    // retypes one of these views fails as soon as the dialog is created.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image is both a field and a click target, and onViewClicked receives the ImageView
    // itself as p0.
    view = Utils.findRequiredView(source, R.id.img_show, "field 'mImgShow' and method 'onViewClicked'");
    target.mImgShow = Utils.castView(view, R.id.img_show, "field 'mImgShow'", ImageView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code text is not clickable, so it has no listener and no view field.
    target.mTvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'mTvMyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'mTvResult' and method 'onViewClicked'");
    target.mTvResult = Utils.castView(view, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view2131755419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onViewClicked'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode' and method 'onViewClicked'");
    target.mIvQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    view2131755390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent layout also forwards clicks, but a clickable child takes its own tap, so only
    // taps on uncovered or non-clickable areas arrive here.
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
    CatchSuccessDialog target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mImgShow = null;
    target.mTvMyCode = null;
    target.mTvResult = null;
    target.mTvScore = null;
    target.mIvQrCode = null;
    target.mBtnShare = null;
    target.mBtnPlayAgain = null;
    target.mLayoutParent = null;

    // The listeners are removed after the dialog fields are cleared, and each view field is nulled
    // so the binding keeps no view alive.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755419.setOnClickListener(null);
    view2131755419 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755390.setOnClickListener(null);
    view2131755390 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
  }
}
