// Stand-in for the MagicIndicator library's IPagerIndicator (not served by the registry): the
// mark under the current title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's indicator gets PositionData records and its own onPageSelected call, not the title
 * views.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The title views, laid out in the same parent as the indicator. */
    void onPositionDataProvide(List<View> titleViews);
}
