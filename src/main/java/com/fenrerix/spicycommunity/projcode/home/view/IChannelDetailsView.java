/*
 * View contract that HomeChannelDetailsFragment implements: it takes an ad row and an ad-window
 * dialog, and reports its channel type.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.AppConfigBean;

public interface IChannelDetailsView extends IBaseView {
    void showAdList(Bean bean);
    void showUrlAdDialog(AppConfigBean.Adwindow adwindow);
    int getType();
}
