/*
 * Item decoration that puts the gap above every row except the first, so n rows get n-1 gaps and
 * none at the list edges.
 */
package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical gap, read from a dimension resource, between consecutive rows of a list.
 */
public class VerticalSpace extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VerticalSpace(Resources res, @DimenRes int spaceRes) {
        // Converted to whole pixels once, when the decoration is built.
        mSpace = res.getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 and NO_POSITION (-1) both get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
