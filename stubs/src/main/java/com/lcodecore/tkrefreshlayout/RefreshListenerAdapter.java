/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no reachable
   registry serves: only the members this app calls; refresh and load-more call the listener. */
package com.lcodecore.tkrefreshlayout;

/** Listener of a TwinklingRefreshLayout; override the callbacks needed. */
public abstract class RefreshListenerAdapter {
    /** A refresh started; call refreshLayout.finishRefreshing() when done. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A load-more started; call refreshLayout.finishLoadmore() when done. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
