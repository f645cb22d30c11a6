/*
 * Binds GiftDetailsFragment's web view from its root view into mWebView and clears it on unbind,
 * which can run only once.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds GiftDetailsFragment's web view.
 */
public class GiftDetailsFragment_ViewBinding implements Unbinder {
  private GiftDetailsFragment target;

  @UiThread
  public GiftDetailsFragment_ViewBinding(GiftDetailsFragment target, View source) {
    this.target = target;

    // The webView id is required; without it, construction throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailsFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards, the fragment holds no web view reference from this binding.
    target.mWebView = null;
  }
}
