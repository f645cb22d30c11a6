/* Stand-in for FlowLayout (cn.lankton.flowlayout), which no reachable registry serves: only the
   members this app calls; lays its children out in rows that wrap. */
package cn.lankton.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Places the children left to right, starting a new row when the next one does not fit; each
 * row is as tall as its tallest child. Child margins are honoured. After relayoutToCompress()
 * the children are placed widest first, each in the first row with room, so fewer rows are
 * used (the child order itself is kept).
 */
public class FlowLayout extends ViewGroup {
    private boolean mCompress;
    /** Rows of the last measure, each a list of the children placed in it. */
    private final List<List<View>> mRows = new ArrayList<>();
    private final List<Integer> mRowHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** From now on, packs the children into as few rows as it can. */
    public void relayoutToCompress() {
        mCompress = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            children.add(child);
        }
        if (mCompress) {
            Collections.sort(children, new Comparator<View>() {
                @Override
                public int compare(View a, View b) {
                    return outerWidth(b) - outerWidth(a);
                }
            });
        }

        mRows.clear();
        mRowHeights.clear();
        List<Integer> rowWidths = new ArrayList<>();
        for (View child : children) {
            int w = outerWidth(child);
            int row = -1;
            if (mCompress) {
                for (int r = 0; r < mRows.size(); r++) {
                    if (rowWidths.get(r) + w <= maxRowWidth) {
                        row = r;
                        break;
                    }
                }
            } else if (!mRows.isEmpty() && rowWidths.get(mRows.size() - 1) + w <= maxRowWidth) {
                row = mRows.size() - 1;
            }
            if (row < 0) {
                mRows.add(new ArrayList<View>());
                rowWidths.add(0);
                mRowHeights.add(0);
                row = mRows.size() - 1;
            }
            mRows.get(row).add(child);
            rowWidths.set(row, rowWidths.get(row) + w);
            mRowHeights.set(row, Math.max(mRowHeights.get(row), outerHeight(child)));
        }

        int contentWidth = 0;
        for (int w : rowWidths) contentWidth = Math.max(contentWidth, w);
        int contentHeight = 0;
        for (int h : mRowHeights) contentHeight += h;
        int width = contentWidth + getPaddingLeft() + getPaddingRight();
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int row = 0; row < mRows.size(); row++) {
            int left = getPaddingLeft();
            for (View child : mRows.get(row)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += outerWidth(child);
            }
            top += mRowHeights.get(row);
        }
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
