// Stand-in for the MagicIndicator library's IPagerNavigator (not served by the registry): the view
// a MagicIndicator shows, told about the pages of the bound ViewPager.
package net.lucode.hackware.magicindicator.abs;

/**
 * This interface lacks the library's attach, detach and scroll-state callbacks.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Rebuilds the navigator from its data, e.g. after the page titles changed. */
    void notifyDataSetChanged();
}
