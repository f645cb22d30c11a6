/*
 * Assigns the five views MyBillsActivity reads (title bar, coin text, refresh layout, list and
 * empty view) to its fields, and nulls them in unbind(), which works once per binding.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyBillsActivity_ViewBinding implements Unbinder {
  private MyBillsActivity target;

  @UiThread
  public MyBillsActivity_ViewBinding(MyBillsActivity target) {
    // The decor view root means this may be used only after the layout is inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillsActivity_ViewBinding(MyBillsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    // A layout id that no longer matches, or a view of another class, stops construction here with
    // an exception naming the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before clearing lets the fields be nulled after the binding is marked
    // spent.
    MyBillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCoin = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
