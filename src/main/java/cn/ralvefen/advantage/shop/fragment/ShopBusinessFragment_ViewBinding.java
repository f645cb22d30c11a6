/*
 * Attaches ShopBusinessFragment's banner field to the view with id banner, and detaches it again.
 * The constructor fails through ButterKnife if that view is missing or is not a Banner. unbind
 * clears the stored fragment first, so a second call throws.
 */
package cn.ralvefen.advantage.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

import com.youth.banner.Banner;

public class ShopBusinessFragment_ViewBinding implements Unbinder {
  private ShopBusinessFragment target;

  @UiThread
  public ShopBusinessFragment_ViewBinding(ShopBusinessFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
