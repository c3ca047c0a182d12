/*
 * Pairs the presenter's single denounce request with the view callback that receives the result
 * code and message.
 */
package com.fenrerix.spicycommunity.projcode.denounce;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface DenounceContract {

    interface Presenter {
        void denounce(String type, String tid, String rid, String reason);
    }

    interface View extends IBaseView {

        void denounceState(int errCode,String errMessage);
    }

}
