/*
 * Adapter data observer that bind attaches to the recycler's adapter. After a first check in bind,
 * each full change, insert and remove reads getItemCount again, showing the empty view at zero and
 * setting it GONE otherwise.
 */
package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows an empty view while the RecyclerView's adapter has no items and hides it otherwise,
 * following every data change. Bind after setAdapter.
 */
public class EmptyRecyclerView extends RecyclerView.AdapterDataObserver {
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;

    private EmptyRecyclerView(RecyclerView recyclerView, View emptyView) {
        mRecyclerView = recyclerView;
        mEmptyView = emptyView;
    }

    public static EmptyRecyclerView bind(RecyclerView recyclerView, View emptyView) {
        EmptyRecyclerView observer = new EmptyRecyclerView(recyclerView, emptyView);
        // getAdapter() must already return the adapter at this point.
        recyclerView.getAdapter().registerAdapterDataObserver(observer);
        // Sets the first visibility, since the observer only hears about later changes.
        observer.checkEmpty();
        return observer;
    }

    private void checkEmpty() {
        // Reads the recycler's current adapter on each call, not one stored at bind time.
        boolean empty = mRecyclerView.getAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChanged() {
        checkEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        checkEmpty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        checkEmpty();
    }
}
