/* Stand-in for the Banner library (com.youth.banner 1.x), which no reachable registry serves:
   only the members this app calls; shows each item through the given ImageLoader and reports
   clicks. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index of the clicked item in the list given to the banner. */
    void OnBannerClick(int position);
}
