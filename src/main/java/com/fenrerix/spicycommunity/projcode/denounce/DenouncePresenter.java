/*
 * Sends a denounce request through PublicModel and routes the outcome. A response with errCode 0
 * reaches the view through denounceState. A nonzero errCode, an exception or a request failure
 * shows a toast instead. The model is created in the constructor, so denounce can be called right
 * after construction.
 */
package com.fenrerix.spicycommunity.projcode.denounce;

import android.content.Context;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.PublicModel;
import com.fenrerix.spicycommunity.utils.ToastUtils;

public class DenouncePresenter extends BasePresenter<DenounceContract.View, PublicModel> implements DenounceContract.Presenter {


    public DenouncePresenter(DenounceContract.View iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new PublicModel();
    }


    @Override
    public void denounce(String type, String tid, String rid, String reason) {
        // Arguments reach the model in the order type, rid, tid, reason, so the model's parameter
        // order decides which id is which.
        iBaseModel.denounce(type, rid, tid, reason)
                .subscribe(new BaseSubscriber<BaseJsonBean>() {
                    @Override
                    protected void onSuccess(BaseJsonBean data) {
                        // Only errCode 0 notifies the view, so denounceState always receives 0 and
                        // the view never sees server errors.
                        if (data.getErrCode() == 0) {
                            iBaseView.denounceState(data.getErrCode(), data.getErrMessage());
                        } else {
                            ToastUtils.showToast(data.getErrMessage());
                        }
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // The base handler runs first, then a generic failure toast; the
                        // throwable's own message is not shown to the user.
                        super.onException(throwable);
                        ToastUtils.showToast(context.getString(R.string.denounce_failure));
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        super.onFailure(errorMsg, errorCode);
                        ToastUtils.showToast(context.getString(R.string.denounce_failure));
                    }
                });
    }
}
