/*
 * Callbacks for showing and dismissing a dialog with the given text.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface IAllTagView extends IBaseView {
    void showDialog(String content);

    void dismissDialog(String content);
}
