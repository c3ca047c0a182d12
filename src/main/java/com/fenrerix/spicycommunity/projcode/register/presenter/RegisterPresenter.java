/*
 * Drives the registration screen: each public method reads the fields it needs from the
 * IRegisterView, checks some of them locally, then passes them to the RegisterModel with a
 * MyCallBack whose handlers report back to the view. Server replies are treated as JSON carrying
 * "code" and "message", and code 200 means success. Phone and user-name checks go through
 * parseCheckJSON, tagged with PHONE or USER_NAME so the view knows which field the result is for.
 * Registration replies go through parseRegisterJSON. The view, model and context come from
 * BasePresenter and are shared by every method.
 */
package com.fenrerix.spicycommunity.projcode.register.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.repository.RegisterModel;
import com.fenrerix.spicycommunity.projcode.register.view.IRegisterView;
import com.fenrerix.spicycommunity.projcode.register.view.RegisterActivityTwo;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 注册一
 */
public class RegisterPresenter extends BasePresenter<IRegisterView, RegisterModel> {
    /**
     * 校验类型：手机号
     */
    public static final int PHONE = 0x01;
    /**
     * 校验类型：用户名
     */
    public static final int USER_NAME = 0x02;

    public RegisterPresenter(IRegisterView iBaseView, Context context) {
        super(iBaseView, context);
        // Every method calls iBaseModel, so it is set here, right after the base constructor has
        // stored the view and context.
        this.iBaseModel = new RegisterModel();
    }

    /**
     * 获取验证码
     *
     */
    public void dealwithCode() {
        // Progress is shown before validation so that both branches below have something to hide.
        iBaseView.showProgress();
        final String phoneNumber = iBaseView.getPhoneNumber();
        // The phone format is checked by the model; an invalid number makes no request and only
        // shows a toast.
        boolean b = iBaseModel.assertPhoneNumber(phoneNumber);
        if (b){
            iBaseModel.sendIdentyCode(phoneNumber, new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call<String> call, String bean) {
                    iBaseView.hideProgress();
                    // The resend countdown starts only once the server has accepted the request.
                    iBaseView.countDownTime();
                }
            });
        }else {
            iBaseView.hideProgress();
            ToastUtils.showToast(context.getResources().
                    getString(R.string.illegal_phone));
        }
    }

    /**
     * 点击下一步
     */
    public void clickNextStep() {
        final String phoneNumber = iBaseView.getPhoneNumber();
        String code = iBaseView.getCode();
        boolean BoolPhoneNumber = iBaseModel.assertPhoneNumber(phoneNumber);
        // The phone is checked before the code, so at most one toast appears: with an invalid
        // phone and an empty code, only the illegal-phone message is shown.
        if (!BoolPhoneNumber){
            ToastUtils.showToast(context.getResources().
                    getString(R.string.illegal_phone));
        }else if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(context.getResources().
                    getString(R.string.code_not_empty));
        }else {
            iBaseModel.clickNextBtn(phoneNumber, code, new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call call, String bean) {
                    // The phone number is handed to RegisterActivityTwo through
                    // StartActivityUtils.
                    StartActivityUtils.StartActivity(phoneNumber, context, RegisterActivityTwo.class);
                }
            });
        }
    }

    /**
     * 发送邮件
     * @param EmailAddress
     */
    public void sendEmail(String EmailAddress){
        iBaseModel.sendEmail(EmailAddress, new MyCallBack<String>() {

            @Override
            public void dealError(Call<String> call, String t) {
                // After the base handling, the error text is read as JSON for its "message". If
                // the text is not JSON, the raw text is shown instead, e.g. a plain "timeout"
                // reaches the view unchanged.
                super.dealError(call, t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String message = jsonObject.getString("message");
                    iBaseView.sendEmail(false, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.sendEmail(false, t);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String t) {
                // Same handling as dealError: the JSON "message" if present, otherwise the raw
                // text.
                super.dealFailure(call, t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String message = jsonObject.getString("message");
                    iBaseView.sendEmail(false, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    iBaseView.sendEmail(false, t);
                }
            }

            @Override
            public void dealSuccess(Call<String> call, String bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean);
                    // Any code other than 200 is reported as failed with the server's message,
                    // e.g. {"code":400,"message":"bad"} gives sendEmail(false, "bad").
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String message = jsonObject.getString("message");
                        iBaseView.sendEmail(true, message);
                    } else {
                        String message = jsonObject.getString("message");
                        iBaseView.sendEmail(false, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 检查手机号
     */
    public void checkPhoneNumber(){
        String phone = iBaseView.getPhoneNumber();
        iBaseModel.checkPhoneNumber(phone, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // Success, error and failure all go through parseCheckJSON with the PHONE flag, so
                // the view receives checkInfo whatever the outcome.
                parseCheckJSON(bean,PHONE);
            }
            @Override
            public void dealError(Call<String> call,String t) {
                super.dealError(call, t);
                parseCheckJSON(t,PHONE);
            }

            @Override
            public void dealFailure(Call<String> call,String t) {
                super.dealFailure(call, t);
                parseCheckJSON(t,PHONE);
            }
        });

    }

    /**
     * 检查填写的用户名是否不含空格
     * @return true 不含空格
     * false 含有空格
     */
    public boolean verifyUserName() {
        // Only the ASCII space character is matched, e.g. "ab c" gives false and "abc" gives true.
        return !iBaseView.getUserName().contains(" ");
    }

    /**
     * 检查用户名
     */
    public void checkUserName(){
        String username = iBaseView.getUserName();
        // A name containing a space is rejected locally and never sent to the server.
        if (!verifyUserName()){
            ToastUtils.showToast(context.getResources().
                    getString(R.string.blank_username));
        }else {
            iBaseModel.checkUserName(username, new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call<String> call, String bean) {
                    // All three outcomes are parsed with the USER_NAME flag.
                    parseCheckJSON(bean,USER_NAME);
                }
                @Override
                public void dealError(Call<String> call,String t) {
                    super.dealError(call, t);
                    parseCheckJSON(t,USER_NAME);
                }

                @Override
                public void dealFailure(Call<String> call,String t) {
                    super.dealFailure(call, t);
                    parseCheckJSON(t,USER_NAME);
                }
            });

        }

    }

    /**
     * 检查验证结果
     */
    private void parseCheckJSON(String info,int flag){

        try {
            JSONObject jsonObject = new JSONObject(info);
            // A missing "code" or "message", or a body that is not JSON, falls into the catch and
            // reports a generic data error with the same flag. For example,
            // {"code":409,"message":"taken"} gives checkInfo(false, "taken", flag).
            int code = jsonObject.getInt("code");
            String message = "";
            if (code == 200){
                message = jsonObject.getString("message");
                iBaseView.checkInfo(true,message,flag);
            }else {
                message = jsonObject.getString("message");
                iBaseView.checkInfo(false,message,flag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iBaseView.checkInfo(false,context.
                    getString(R.string.alert_data_error),flag);
        }
    }

    /**
     * 完成注册
     */
    public void completeReg(){

        String phoneNumber = iBaseView.getPhoneNumber();
        String userName = iBaseView.getUserName();
        String passWord = iBaseView.getPassword();
        String passWordConfirm = iBaseView.getPasswordConfirm();
        String code = iBaseView.getCode();
        // The match between password and confirmation is checked before the length, so a mismatch
        // is reported even when the length is also out of range.
        if (!passWord.equals(passWordConfirm)){
            iBaseView.registerResult(false,context.
                    getString(R.string.alert_password_not_same));
        }else {
            // The length is counted in encoded bytes with the platform default charset, and 6 to
            // 20 bytes inclusive pass. For example, "12345" is 5 bytes and is rejected, while
            // "123456" passes.
            if (passWord.getBytes().length < 6 || passWord.getBytes().length > 20){
                iBaseView.registerResult(false,context.
                        getString(R.string.alert_password_legeth));
            }else {
                iBaseModel.submitRegister(userName, passWord, phoneNumber, code, new MyCallBack<String>() {
                    @Override
                    public void dealSuccess(Call call, String bean) {
                        // Every outcome of the submit request is reported through registerResult
                        // by parseRegisterJSON.
                        parseRegisterJSON(bean);
                    }

                    @Override
                    public void dealError(Call<String> call,String t) {
                        super.dealError(call, t);
                        parseRegisterJSON(t);
                    }

                    @Override
                    public void dealFailure(Call<String> call,String t) {
                        super.dealFailure(call, t);
                        parseRegisterJSON(t);
                    }
                });
            }
        }

    }

    /**
     * Parses the same way as parseCheckJSON: code 200 gives registerResult(true, message), any
     * other code gives false with the server's message, and malformed JSON gives false with the
     * generic data-error text.
     */
    private void parseRegisterJSON(String info){
        try {
            JSONObject jsonObject = new JSONObject(info);
            int code = jsonObject.getInt("code");
            String message = "";
            if (code == 200){
                message = jsonObject.getString("message");
                iBaseView.registerResult(true,message);
            }else {
                message = jsonObject.getString("message");
                iBaseView.registerResult(false,message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iBaseView.registerResult(false,context.
                    getString(R.string.alert_data_error));
        }
    }

}
