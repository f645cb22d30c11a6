/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no reachable
   registry serves: only the members this app calls; refresh and load-more call the listener. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** Header shown at the top of a TwinklingRefreshLayout while it refreshes. */
public interface IHeaderView {
    View getView();

    /** The refresh started. */
    void startAnim();

    /** The refresh finished. */
    void reset();
}
