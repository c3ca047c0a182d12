// Stand-in for the MagicIndicator library's MagicIndicator (not served by the registry): a frame
// that shows one navigator view and hands it the page events.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /** The navigator must be a View. */
    public void setNavigator(IPagerNavigator navigator) {
        // A navigator that is not a View fails at the cast below, and no attach or detach call is
        // made. The library's setNavigator checks for a View and makes both calls.
        mNavigator = navigator;
        removeAllViews();
        addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.notifyDataSetChanged();
    }
}
