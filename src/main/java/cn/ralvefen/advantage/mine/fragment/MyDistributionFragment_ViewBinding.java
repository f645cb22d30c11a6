/*
 * Finds MyDistributionFragment's refresh layout and recycler view in the supplied root view and
 * stores them in mRefreshLayout and mRv. Both are released on unbind, which is allowed once.
 */
package cn.ralvefen.advantage.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds MyDistributionFragment's refresh layout and list.
 */
public class MyDistributionFragment_ViewBinding implements Unbinder {
  private MyDistributionFragment target;

  @UiThread
  public MyDistributionFragment_ViewBinding(MyDistributionFragment target, View source) {
    this.target = target;

    // Both ids are required; a missing or wrongly typed view throws with the field name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDistributionFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
