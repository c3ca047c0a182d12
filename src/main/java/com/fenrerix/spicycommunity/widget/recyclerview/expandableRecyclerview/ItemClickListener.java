/*
 * Receives clicks on list entries, with one overload for a ChannelTagBean item and one for a
 * Section.
 */
package com.fenrerix.spicycommunity.widget.recyclerview.expandableRecyclerview;

import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

public interface ItemClickListener {
    void itemClicked(ChannelTagBean data);

    void itemClicked(Section section);
}
