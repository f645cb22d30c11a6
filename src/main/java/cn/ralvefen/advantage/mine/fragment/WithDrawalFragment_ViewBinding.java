/*
 * Finds the refresh layout and RecyclerView by id under the root view passed in, stores them in
 * the fragment's fields, and clears those fields once unbind is called.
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
 * Binds WithDrawalFragment's refresh layout and list.
 */
public class WithDrawalFragment_ViewBinding implements Unbinder {
  private WithDrawalFragment target;

  @UiThread
  public WithDrawalFragment_ViewBinding(WithDrawalFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field name in the
    // message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalFragment target = this.target;
    // A second unbind throws, as the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
