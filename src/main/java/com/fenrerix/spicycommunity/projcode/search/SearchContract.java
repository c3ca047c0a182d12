/*
 * Ties the search screen to its presenter. The view only needs to render saved history, and the
 * presenter interface declares nothing, so SearchFragment calls SearchPresenter's public methods
 * directly.
 */
package com.fenrerix.spicycommunity.projcode.search;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;

import java.util.List;

public interface SearchContract {
    interface View extends IBaseView{

        void showHistoryList(List<SearchHistoryBean> historyBeans);
    }

    interface Presenter{

    }
}
