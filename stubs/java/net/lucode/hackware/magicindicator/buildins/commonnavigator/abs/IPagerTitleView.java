// Stand-in for the MagicIndicator library's IPagerTitleView (not served by the registry): one
// title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * In the library, onEnter and onLeave also take the scroll direction as a fourth argument.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is coming in by enterPercent (0..1) during a scroll. */
    void onEnter(int index, int totalCount, float enterPercent);

    /** The page of this title is going out by leavePercent (0..1) during a scroll. */
    void onLeave(int index, int totalCount, float leavePercent);
}
