/*
 * Callbacks through which the circle search presenter delivers search results, pages of all
 * circles, hot-circle data, and the outcomes of joining or quitting a circle.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchBean;

public interface QuanziSearchView extends TBaseContract.BaseContractView {
    void showRecomment(QuanziMainRecommentBean response);
    void result(QuanziSearchBean response);
    /**
     * Here b reports success and type is the item's position in the list then shown.
     */
    void attention(boolean b, int type);
    void quitQuanzi(boolean b, int type);
    void resultMore(QuanziMoreBean response);
}
