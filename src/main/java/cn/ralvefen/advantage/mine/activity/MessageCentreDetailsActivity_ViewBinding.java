/*
 * Finds the title bar and web view of a MessageCentreDetailsActivity and assigns them to its
 * fields; unbind() sets both back to null and refuses a second call.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds MessageCentreDetailsActivity's views.
 */
public class MessageCentreDetailsActivity_ViewBinding implements Unbinder {
  private MessageCentreDetailsActivity target;

  @UiThread
  public MessageCentreDetailsActivity_ViewBinding(MessageCentreDetailsActivity target) {
    // The decor view is the search root, so the activity's content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCentreDetailsActivity_ViewBinding(MessageCentreDetailsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCentreDetailsActivity target = this.target;
    // A cleared target means unbind() already ran, so a repeat call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
  }
}
