/*
 * Connects GetChildFragment's recycler view and refresh layout from a root view to its fields.
 * unbind disconnects them and works only once.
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
 * Binds GetChildFragment's list and refresh layout.
 */
public class GetChildFragment_ViewBinding implements Unbinder {
  private GetChildFragment target;

  @UiThread
  public GetChildFragment_ViewBinding(GetChildFragment target, View source) {
    this.target = target;

    // Lookups happen only here, so the source view must already contain both ids.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetChildFragment target = this.target;
    // Repeat calls throw because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields go back to null, so code in the fragment must not use them after unbind.
    target.mRv = null;
    target.refreshLayout = null;
  }
}
