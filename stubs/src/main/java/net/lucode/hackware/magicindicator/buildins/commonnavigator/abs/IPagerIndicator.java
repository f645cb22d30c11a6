/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no reachable registry
   serves: only the members this app calls; the tab strip shows the adapter's titles and follows
   the ViewPager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/** The mark under the selected title of a CommonNavigator; implementations are Views. */
public interface IPagerIndicator {
    /** The title views, laid out in the same coordinates as the indicator. */
    void onTitleViewsProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
