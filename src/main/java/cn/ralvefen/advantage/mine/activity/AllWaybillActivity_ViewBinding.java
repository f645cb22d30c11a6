/*
 * Butter Knife binding for AllWaybillActivity. It looks up the title bar, list, refresh layout and
 * empty view by id from a source view and stores each in the activity's fields. unbind sets them
 * back to null. findRequiredViewAsType fails if an id is missing or its view has another type. The
 * target field also serves as a flag, so a second unbind throws.
 */
package cn.ralvefen.advantage.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllWaybillActivity_ViewBinding implements Unbinder {
    private AllWaybillActivity target;

    @UiThread
    public AllWaybillActivity_ViewBinding(AllWaybillActivity target) {
        // With no source view given, the search covers the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllWaybillActivity_ViewBinding(AllWaybillActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllWaybillActivity target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRv = null;
        target.refreshLayout = null;
        target.mEmptyView = null;
    }
}
