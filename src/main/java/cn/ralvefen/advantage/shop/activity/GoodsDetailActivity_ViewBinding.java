/*
 * Fills the goods detail activity's view fields by id and sends taps on the exchange button and on
 * the delivery row to one handler, onViewClicked, which gets the tapped view so it can tell them
 * apart. The two clickable views are also kept in fields of their own, so unbind can detach their
 * listeners after nulling the activity's fields. The one-argument constructor searches the
 * window's decor view, so it must follow setContentView.
 */
package cn.ralvefen.advantage.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.youth.banner.Banner;

/**
 * Binds the goods detail views and routes clicks on the delivery row and the exchange
 * button to onViewClicked.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener later.
   */
  private View btnNowView;

  private View layoutDeliveryView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvPointCoin = Utils.findRequiredViewAsType(source, R.id.tv_point_coin, "field 'mTvPointCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_now, "field 'mBtnNow' and method 'onViewClicked'");
    // The view is first found untyped and then cast with a type check, so the same reference can
    // carry both the typed field and the listener.
    target.mBtnNow = Utils.castView(view, R.id.btn_now, "field 'mBtnNow'", Button.class);
    btnNowView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delivery, "field 'mLayoutDelivery' and method 'onViewClicked'");
    target.mLayoutDelivery = Utils.castView(view, R.id.layout_delivery, "field 'mLayoutDelivery'", LinearLayout.class);
    layoutDeliveryView = view;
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
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBanner = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mWebView = null;
    target.mTvPointCoin = null;
    target.mBtnNow = null;
    target.mLayoutDelivery = null;

    // Removing the listeners drops their reference to the activity, which nulling target alone
    // would not do.
    btnNowView.setOnClickListener(null);
    btnNowView = null;
    layoutDeliveryView.setOnClickListener(null);
    layoutDeliveryView = null;
  }
}
