package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a grid of spanCount columns: hSpace between and beside the columns, vSpace
 * between and around the rows.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHSpace;
    private final int mVSpace;
    private final int mSpanCount;

    private SpacesItemDecoration(int hSpace, int vSpace, int spanCount) {
        mHSpace = hSpace;
        mVSpace = vSpace;
        mSpanCount = spanCount;
    }

    /**
     * spanCount must be above 0; the column arithmetic divides and takes the remainder by it.
     */
    public static SpacesItemDecoration newInstance(int hSpace, int vSpace, int spanCount) {
        return new SpacesItemDecoration(hSpace, vSpace, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with hSpace 12 and spanCount 3: column 0 gets left 12 and right 4, column 1 gets
        // 8 and 8, column 2 gets 4 and 12. That is 16 beside every column, and 12 between columns
        // once neighbours add up.
        int column = position % mSpanCount;
        // Splitting the side spaces this way gives every column the same width.
        outRect.left = mHSpace - column * mHSpace / mSpanCount;
        outRect.right = (column + 1) * mHSpace / mSpanCount;
        // Only the first row gets a top gap; every other row's top gap is the bottom of the row
        // above.
        if (position < mSpanCount) {
            outRect.top = mVSpace;
        }
        outRect.bottom = mVSpace;
    }
}
