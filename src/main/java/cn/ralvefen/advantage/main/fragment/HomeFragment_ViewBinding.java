/*
 * Binds HomeFragment's view fields from the inflated root and wires its recharge and exchange
 * buttons to onViewClicked. HomeFragment creates it through ButterKnife.bind in onCreateView and
 * releases it in onDestroyView; unbind nulls every field set here and detaches both click
 * listeners.
 */
package cn.ralvefen.advantage.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;

import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the exchange button so unbind can clear its listener.
   */
  private View view2131755350;

  /**
   * Holds the recharge button for the same reason.
   */
  private View view2131755328;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing from the layout or the view has another
    // type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onViewClicked'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", ImageView.class);
    view2131755350 = view;
    // The debouncing listener ignores a rapid repeat click before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", FrameLayout.class);
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRetryEmptyView = Utils.findRequiredViewAsType(source, R.id.retry_empty_view, "field 'mRetryEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, so each bind must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMagicIndicator = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.mBtnExchange = null;
    target.mTvBalance = null;
    target.mBtnRecharge = null;
    target.mRetryEmptyView = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment.
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
  }
}
