/*
 * Calls the same pass endpoints as LivePassPresenter, through LiveProtocolModel, and reports to
 * ILiveProtocolView. The isPass result goes to grantedProtocol and the checkPass result goes to
 * getProtocol. Each call carries a success flag plus either the bean or the error message.
 * detachView clears only the view, so the model survives detach.
 */
package com.fenrerix.spicycommunity.projcode.live.presenter;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.live.model.LiveCheckPassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveProtocolModel;
import com.fenrerix.spicycommunity.projcode.live.view.ILiveProtocolView;

import java.util.Map;

import retrofit2.Call;

public class LiveProtocolPresenter {

    private LiveProtocolModel model;

    private ILiveProtocolView view;

    public LiveProtocolPresenter(){
        model = new LiveProtocolModel();
    }

    public void attachView(ILiveProtocolView view){
        this.view =view;
    }

    public void detachView(){
        view = null;
    }

    /**
     * On success the result is cast to LivePassBean before the view check, and it is delivered as
     * grantedProtocol(true, bean).
     */
    public void isPass(Map<String, String> map){
        model.isPass(map, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                LivePassBean bean1 = (LivePassBean) bean;
                if (view == null) {
                    return;
                }
                view.grantedProtocol(true,bean1);
            }

            @Override
            public void dealError(Call call, String message) {
                // Errors and failures both report false with the message string in place of a
                // bean.
                view.grantedProtocol(false,message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                view.grantedProtocol(false,message);
            }
        });
    }

    /**
     * On success a LiveCheckPassBean is delivered as getProtocol(true, bean); errors and failures
     * report false with the message.
     */
    public void checkPass(Map<String, String> map){
        model.checkPass(map, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                LiveCheckPassBean bean1 = (LiveCheckPassBean) bean;
                if (view == null) {
                    return;
                }
                view.getProtocol(true,bean1);
            }

            @Override
            public void dealError(Call call, String message) {
                view.getProtocol(false,message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                view.getProtocol(false,message);
            }
        });
    }

}
