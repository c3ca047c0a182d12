/*
 * Connects the bind and create-account view (IBindView) to BindModel for third-party accounts.
 * Each method either reads input from the view or takes it as arguments, then calls the model with
 * a MyCallBack. The callback parses the returned JSON string and reports the outcome through the
 * view's createAccount or bindMala callbacks. Success needs code 200 plus a nested verify object.
 * Malformed replies are reported with R.string.alert_data_error, and error bodies fall back to
 * their raw text when they carry no usable message field.
 */
package com.fenrerix.spicycommunity.projcode.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.BindModel;
import com.fenrerix.spicycommunity.data.source.LoginApi;
import com.fenrerix.spicycommunity.projcode.login.view.IBindView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class BindMalaPresenter extends BasePresenter<IBindView, BindModel> {

    public BindMalaPresenter(IBindView iBaseView, Context context) {
        super(iBaseView, context);
        // The model is created here rather than passed in, so each presenter instance owns its own
        // BindModel.
        iBaseModel = new BindModel();
    }

    /**
     * 绑定社交账号
     *
     * @param type
     * @param uniqueId
     * @param thirdName
     * @param expires_in
     * @param remind_in
     * @param token
     */
    public void bindThirdAccount(final String type, final String uniqueId, final String thirdName, final String expires_in, final String remind_in, final String token) {
        final String userName = iBaseView.getUserName();
        String passWord = iBaseView.getPassWord();
        String question = iBaseView.getQuestionId();
        String answer = iBaseView.getAnswer();

        // Question id "0" needs no answer; any other id requires one, or the failure goes to
        // bindMala. For example, question "3" with an empty answer stops here. getQuestionId must
        // not return null, because equals is called on it.
        if (!question.equals("0") && TextUtils.isEmpty(answer)) {
            iBaseView.bindMala(false, context.getString(R.string.alert_answer_null));
        } else {
            final Retrofit retrofit = BaseApplication.getDefaultRetrofit();
            LoginApi api = retrofit.create(LoginApi.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("controller", "login");
            params.put("version", "1");

            HashMap<String, String> multiPartMap = new HashMap<>();
            multiPartMap.put("pwuser", userName);
            multiPartMap.put("pwpwd", passWord);
            multiPartMap.put("loginsubmit", "yes");
            multiPartMap.put("questionId", question);
            multiPartMap.put("answer", answer);
        }
    }

    /**
     * 创建qq账号
     *
     * @param type_uid
     * @param qqNickName
     * @param headImg
     */
    public void createQQAccount(String type_uid, String qqNickName, String headImg) {
        // Progress is shown here and hidden as the first step of each of the three callbacks
        // below, so every outcome clears it.
        iBaseView.showProgress();
        iBaseModel.createQQAccount(type_uid, qqNickName, headImg, new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call<String> call, String bean) {
                iBaseView.hideProgress();
                try {
                    JSONObject result = new JSONObject(bean);
                    // Only code 200 counts as success. If code is 200 but there is no data object,
                    // the view receives no createAccount call at all.
                    if (result.getInt("code") == 200) {
                        if (result.has("data")) {
                            JSONObject data = result.getJSONObject("data");
                            // verify holds the user fields, which Gson maps onto UserBean. A
                            // missing verify or username key throws JSONException and lands in the
                            // catch below.
                            UserBean userBean = new Gson().fromJson(data.getJSONObject("verify").toString(), UserBean.class);
                            if (userBean != null) {
                                userBean.setUserName(data.getString("username"));
                                iBaseView.createAccount(true, result.getString("message"));
                            }
                        }
                    } else {
                        iBaseView.createAccount(false, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any malformed or unexpected JSON, including a missing code or message, is
                    // reported as a failed creation with the generic data-error string.
                    iBaseView.createAccount(false, context.getString(R.string.alert_data_error));
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                iBaseView.hideProgress();
                try {
                    // The error body is tried as JSON with a message field. If it is not JSON or
                    // lacks that field, the raw message text is shown instead; dealFailure below
                    // does the same.
                    JSONObject result = new JSONObject(message);
                    iBaseView.createAccount(false, result.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.createAccount(false, message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                iBaseView.hideProgress();

                try {
                    JSONObject result = new JSONObject(message);
                    iBaseView.createAccount(false, result.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.createAccount(false, message);
                }
            }
        });
    }


    /**
     * 创建账号
     *
     * @param type
     * @param uniqueId
     * @param thirdName
     * @param expires_in
     * @param token
     * @param remind_in
     */
    public void createAccount(String type, String uniqueId, String thirdName, String expires_in, String token, String remind_in) {

        // Argument order differs from this method's own parameters: thirdName goes before
        // uniqueId, and token goes before expires_in and remind_in.
        iBaseModel.bindMalaAccount(type, thirdName, uniqueId, token, expires_in, remind_in, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject result = new JSONObject(bean);
                    if (result.getInt("code") == 200) {
                        // This endpoint wraps the user in datas, not data as in createQQAccount.
                        // Code 200 without datas.verify produces no view callback.
                        if (result.has("datas")) {
                            JSONObject data = result.getJSONObject("datas");
                            if (data.has("verify")) {
                                UserBean bean1 = new Gson().fromJson(data.getJSONObject("verify").toString(), UserBean.class);
                                iBaseView.createAccount(true, result.getString("message"));
                            }
                        }
                    } else {
                        // Failure text is taken from message, else from msg. If neither key
                        // exists, the view is not notified.
                        if (result.has("message")) {
                            iBaseView.createAccount(false, result.getString("message"));
                        } else if (result.has("msg")) {
                            iBaseView.createAccount(false, result.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.createAccount(false, context.getString(R.string.alert_data_error));
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                super.dealError(call, message);
                try {
                    JSONObject result = new JSONObject(message);
                    // A JSON error with msg is reported through bindMala. A non-JSON body or a
                    // missing msg throws, and the raw text goes to createAccount instead.
                    iBaseView.bindMala(false, result.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.createAccount(false, message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                super.dealFailure(call, message);
                try {
                    JSONObject result = new JSONObject(message);
                    // dealFailure reads message rather than msg, with the same createAccount
                    // fallback for non-JSON bodies.
                    iBaseView.bindMala(false, result.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.createAccount(false, message);
                }
            }
        });
    }
}
