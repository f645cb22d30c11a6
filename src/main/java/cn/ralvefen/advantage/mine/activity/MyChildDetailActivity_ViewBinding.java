/*
 * Binds MyChildDetailActivity's eight views from its layout and clears them again on unbind. Each
 * lookup fails at once if its id is missing or holds a view of another type, so layout changes
 * surface when the screen opens, not later.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

public class MyChildDetailActivity_ViewBinding implements Unbinder {
  private MyChildDetailActivity target;

  @UiThread
  public MyChildDetailActivity_ViewBinding(MyChildDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChildDetailActivity_ViewBinding(MyChildDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSource'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildDetailActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout that is going away; no
    // click listeners exist here to detach.
    target.mTitleBar = null;
    target.mImg = null;
    target.mName = null;
    target.mStatus = null;
    target.mTime = null;
    target.mExpress = null;
    target.mSource = null;
    target.mRemarks = null;
  }
}
