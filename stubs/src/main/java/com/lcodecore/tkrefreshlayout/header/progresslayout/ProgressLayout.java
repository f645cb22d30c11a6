/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no reachable
   registry serves: only the members this app calls; refresh and load-more call the listener. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/** Refresh header: a spinning progress circle, tinted with the first scheme colour. */
public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar mProgressBar;

    public ProgressLayout(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            // Only the first colour is used here and the rest are ignored, whereas the library's
            // ProgressLayout spins through every colour it is given in turn.
            int color = ContextCompat.getColor(getContext(), colorResIds[0]);
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public android.view.View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        mProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        mProgressBar.setVisibility(INVISIBLE);
    }
}
