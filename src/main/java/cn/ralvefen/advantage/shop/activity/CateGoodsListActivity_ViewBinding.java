/*
 * Finds the views of CateGoodsListActivity's layout by id and stores them in the activity's
 * annotated fields, and clears those fields again on unbind. The fields must be set before
 * onCreate first uses them, and they are null again once unbind has run.
 */
package cn.ralvefen.advantage.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.advantage.home.widget.SelectSortView;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CateGoodsListActivity_ViewBinding implements Unbinder {
  private CateGoodsListActivity target;

  @UiThread
  public CateGoodsListActivity_ViewBinding(CateGoodsListActivity target) {
    // Without an explicit root view, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateGoodsListActivity_ViewBinding(CateGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mSortSale = Utils.findRequiredViewAsType(source, R.id.sort_sale, "field 'mSortSale'", SelectSortView.class);
    target.mSortCoin = Utils.findRequiredViewAsType(source, R.id.sort_coin, "field 'mSortCoin'", SelectSortView.class);
    target.mSortNew = Utils.findRequiredViewAsType(source, R.id.sort_new, "field 'mSortNew'", SelectSortView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateGoodsListActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvType = null;
    target.mSortSale = null;
    target.mSortCoin = null;
    target.mSortNew = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
