/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no reachable registry
   serves: only the members this app calls; the tab strip shows the adapter's titles and follows
   the ViewPager. */
package net.lucode.hackware.magicindicator.abs;

/** The view a MagicIndicator hosts; receives the pager's events. */
public interface IPagerNavigator {
    /** Added to a MagicIndicator: build the views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
