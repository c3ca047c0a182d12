/*
 * Presenter for the address picker that only connects ISelectAddressView to a new
 * SelectAddressModel through BasePresenter, with no requests of its own.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SelectAddressModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ISelectAddressView;

public class SelectAddressPresenter extends BasePresenter<ISelectAddressView,SelectAddressModel> {
    public SelectAddressPresenter(ISelectAddressView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new SelectAddressModel();
    }
}
