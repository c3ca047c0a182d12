/*
 * Drives the password-reset screen. resetPassWord sends the username, the code and the new
 * password through FindPassWordModel, then turns the JSON reply into resetSuccess or resetFailed
 * on IFindPassWordView. checkTwoPassWord and assertPassWord validate the two password fields read
 * from the view, and are meant to run before a reset is sent. Error and failure bodies are shown
 * by their message field when they are JSON objects that have one, and as raw text otherwise.
 */
package com.fenrerix.spicycommunity.projcode.login.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.repository.FindPassWordModel;
import com.fenrerix.spicycommunity.projcode.login.view.IFindPassWordView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FindPassWordPresenter extends BasePresenter<IFindPassWordView, FindPassWordModel> {

    public FindPassWordPresenter(IFindPassWordView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new FindPassWordModel();
    }

    public void resetPassWord(String userName, String code, String repeatNewPassWord) {
        iBaseModel.resetPassWord(userName, code, repeatNewPassWord, new MyCallBack<String>() {
            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                try {
                    // A JSON body with message shows that text; JSON without it, or a non-JSON
                    // body, shows the raw body. dealFailure below repeats this handling.
                    JSONObject data = new JSONObject(message);
                    if (data.has("message")) {
                        iBaseView.resetFailed(data.getString("message"));
                    } else {
                        iBaseView.resetFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.resetFailed(message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                try {
                    JSONObject data = new JSONObject(message);
                    if (data.has("message")) {
                        iBaseView.resetFailed(data.getString("message"));
                    } else {
                        iBaseView.resetFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.resetFailed(message);
                }
            }

            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject data = new JSONObject(bean);
                    // getInt throws if code is absent or not numeric. That reaches the catch,
                    // which reports the exception's text rather than a server message.
                    int code = data.getInt("code");
                    // Only code 200 calls resetSuccess. Any other code calls resetFailed.
                    if(code == 200) {
                        iBaseView.resetSuccess();
                    } else {
                        // A non-200 reply without a message key shows the whole response body as
                        // the failure text.
                        iBaseView.resetFailed(data.has("message") ? data.getString("message") : bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.resetFailed(e.toString());
                }
            }
        });
    }

    public boolean checkTwoPassWord(){
        String firstPassWord = iBaseView.getFirstPassWord();
        String secondPassWord = iBaseView.getSecondPassWord();
        // The comparison is exact and case-sensitive. A null first password would throw, because
        // equals is called on it.
        return firstPassWord.equals(secondPassWord);
    }

    public boolean assertPassWord(){
        String firstPassWord = iBaseView.getFirstPassWord();
        int length = firstPassWord.length();
        // Accepts lengths 6 through 20 inclusive: 5 fails, 6 passes, 20 passes and 21 fails. Only
        // the first field is measured, so pair this with checkTwoPassWord to cover the second.
        return length>5&&length<21?true:false;
    }
}
