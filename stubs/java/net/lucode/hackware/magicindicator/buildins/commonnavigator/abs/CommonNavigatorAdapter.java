// Stand-in for the MagicIndicator library's CommonNavigatorAdapter (not served by the registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * This adapter has no notifyDataSetChanged, unlike the library's adapter, so call the navigator's
 * notifyDataSetChanged after a change.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** The title of page index, a View; null leaves the place empty. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator, a View; null shows none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
