/*
 * Looks up PersonServiceActivity's service list and title bar by id in the given view and stores
 * them in its fields; unbind clears both once, and calling it twice throws.
 */
package cn.ralvefen.advantage.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.advantage.R;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;

/**
 * Binds the service list and the title bar.
 */
public class PersonServiceActivity_ViewBinding implements Unbinder {
    private PersonServiceActivity target;

    @UiThread
    public PersonServiceActivity_ViewBinding(PersonServiceActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonServiceActivity_ViewBinding(PersonServiceActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonServiceActivity target = this.target;
        // The target reference is the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleBar = null;
    }
}
