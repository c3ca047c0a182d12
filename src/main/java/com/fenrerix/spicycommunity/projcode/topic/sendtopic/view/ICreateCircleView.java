/*
 * Supplies the entered circle name and shows creation progress, a failure message or success.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface ICreateCircleView extends IBaseView {
    String getCircleName();

    void showCreatingCircle();

    void showCreateFailure(String message);

    void showCreateSuccess();

}
