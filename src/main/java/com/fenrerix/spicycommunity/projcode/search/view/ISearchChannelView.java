/*
 * Contract for the search screen: a presenter reads the key and search type through the getters,
 * then pushes history, recommended channels, result pages and success or failure signals for
 * clearing history, searching and adding friends.
 */
package com.fenrerix.spicycommunity.projcode.search.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;

import java.util.List;

public interface ISearchChannelView extends IBaseView {
    void showCleanHistorySuccess();

    void showCleanHistoryFailure();

    String getSearchkey();

    void showSearchHistoryData(List<Bean> beanList);

    void showRecommChannel(List<Bean> beanList);

    void showSearchResult(List<Bean> data);

    int getSearchtype();

    void showSearching();

    void showSearchSuccess();

    void showSearchFailure();

    void showAddFriendFailure();

    void showAddFriendSuccess();

    void showAddFriendError();
}
