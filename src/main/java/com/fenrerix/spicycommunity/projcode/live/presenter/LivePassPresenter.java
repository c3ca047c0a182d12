/*
 * Connects the live pass screen to LivePassModel. Each request hands the model a DealwithCallBack,
 * which casts a success result to the expected bean and forwards it to the attached LivePassView.
 * Server errors and transport failures both end in the same view.error call. detachView clears
 * both the view and the model, and callbacks that arrive after that point skip the view.
 */
package com.fenrerix.spicycommunity.projcode.live.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.live.model.LiveCheckPassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePassModel;
import com.fenrerix.spicycommunity.projcode.live.view.LivePassView;

import java.util.Map;

import retrofit2.Call;

public class LivePassPresenter {

    /**
     * Created in the constructor and set to null by detachView, so requests are only issued
     * between construction and detach.
     */
    private LivePassModel iBaseModel;

    private LivePassView iBaseView;

    private Context context;

    public LivePassPresenter(Context context) {
        this.context = context;
        iBaseModel = new LivePassModel();
    }

    public void attachView(LivePassView iBaseView) {
        this.iBaseView = iBaseView;

    }

    public void detachView() {
        iBaseView = null;
        iBaseModel = null;
    }

    /**
     * Call only after attachView; the callbacks skip the view once it has been detached.
     */
    public void isPass(Map<String, String> map) {
        // The model's success object is cast to LivePassBean, so the model must deliver that type
        // for this endpoint. dealError and dealFailure both map to view.error, so the view sees a
        // single error path.
        iBaseModel.isPass(map, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                LivePassBean bean1 = (LivePassBean) bean;
                // Responses are asynchronous and can land after detachView, which is why the view
                // is checked at delivery time rather than at call time.
                if (iBaseView != null) iBaseView.isPass(bean1);
            }

            @Override
            public void dealError(Call call, String message) {
                if (iBaseView != null) iBaseView.error(message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                if (iBaseView != null) iBaseView.error(message);
            }
        });
    }

    public void checkPass(Map<String, String> map) {
        // Same flow as isPass, except the success bean is a LiveCheckPassBean and is delivered
        // through view.checkPass.
        iBaseModel.checkPass(map, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                LiveCheckPassBean bean1 = (LiveCheckPassBean) bean;
                if (iBaseView != null) iBaseView.checkPass(bean1);
            }

            @Override
            public void dealError(Call call, String message) {
                if (iBaseView != null) iBaseView.error(message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                if (iBaseView != null) iBaseView.error(message);
            }
        });
    }
}
