/*
 * Callback contract a presenter uses to give a search screen its results and to report an
 * add-friend outcome, both as SearchBean.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.SearchBean;

public interface SearchView extends TBaseContract.BaseContractView {
    void updateData(SearchBean data);
    void addFriend(SearchBean data);
}
