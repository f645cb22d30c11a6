/*
 * Binds WawaDetailFragment's name text and image list inside the view the fragment inflated, and
 * clears both once in unbind.
 */
package cn.ralvefen.advantage.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

/**
 * Binds the gift name and the image list of WawaDetailFragment.
 */
public class WawaDetailFragment_ViewBinding implements Unbinder {
    private WawaDetailFragment target;

    /**
     * A fragment has no window of its own, so only this two-argument form exists and the caller
     * passes the root view.
     */
    @UiThread
    public WawaDetailFragment_ViewBinding(WawaDetailFragment target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WawaDetailFragment target = this.target;
        // A second unbind throws here because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mRecyclerView = null;
    }
}
