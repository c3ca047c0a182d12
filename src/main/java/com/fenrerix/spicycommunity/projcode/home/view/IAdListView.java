/*
 * View callbacks that hand a list of HomeAdBean to the screen, one for loading and one for
 * refreshing.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBean;

import java.util.List;

public interface IAdListView extends IBaseView {
    void loadAdList(List<HomeAdBean> list);
    void refreshAdList(List<HomeAdBean> list);
}
