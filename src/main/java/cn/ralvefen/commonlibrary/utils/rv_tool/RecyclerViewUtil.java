package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    /**
     * Adds the platform's default divider between the rows, along the manager's orientation.
     */
    public static void setDefaultDivider(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        // Each call adds another decoration; calling twice draws two dividers. getOrientation()
        // gives HORIZONTAL or VERTICAL, which DividerItemDecoration accepts.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
    }

    /**
     * For a list inside another scrolling list: it does not scroll by itself, the outer list does.
     */
    public static void setNestedScrolling(RecyclerView recyclerView) {
        // With nested scrolling off, scrolls are not handed to the enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
