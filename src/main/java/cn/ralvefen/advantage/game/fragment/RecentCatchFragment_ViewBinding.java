/*
 * Binds RecentCatchFragment's one RecyclerView field to the inflated layout, throwing if rv_caught
 * is absent, and clears it again on unbind.
 */
package cn.ralvefen.advantage.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;

public class RecentCatchFragment_ViewBinding implements Unbinder {
    private RecentCatchFragment target;

    @UiThread
    public RecentCatchFragment_ViewBinding(RecentCatchFragment target, View source) {
        this.target = target;

        target.mRvCaught = Utils.findRequiredViewAsType(source, R.id.rv_caught, "field 'mRvCaught'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentCatchFragment target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCaught = null;
    }
}
