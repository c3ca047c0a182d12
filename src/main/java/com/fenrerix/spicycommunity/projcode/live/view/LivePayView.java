/*
 * Callbacks from LivePayPresenter to the pay page. There is a success and a failure method for
 * each request: the prepay id for a WeChat order, the list of top-up products, and the payment
 * state check.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayListModel;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayStateBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePrePayBean;

public interface LivePayView extends IBaseView{

    void getPrePayIdSuccess(LivePrePayBean prepayId);
    void getPrePayIdFailure(String msg);

    void getPayListSuccess(LivePayListModel livePayListModel);
    void getPayListFailed(String msg);


    void getPayStateSuccess(LivePayStateBean liveStateBean);
    void getPayStateFailed(String msg);

}
