package com.fenrerix.spicycommunity.widget.recyclerview.expandableRecyclerview;

/**
 * Called when a section expands or collapses; isOpen is its new state.
 */
public interface SectionStateChangeListener {
    /**
     * Callback when section state changes
     * @param section the section whose state changed
     * @param isOpen true to inform that section is in expanded state and false for vice-versa.
     */
    void onSectionStateChanged(Section section,boolean isOpen);
}
