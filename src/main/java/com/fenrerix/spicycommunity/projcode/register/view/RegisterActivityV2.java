/*
 * Runs a single-page registration form with phone number, SMS code, nickname, password and
 * confirmation, a submit button and a link to the agreement page. The form's work is delegated to
 * RegisterPresenter, which reads input through the getters and reports back through countDownTime,
 * checkInfo and registerResult. When the phone or nickname field loses focus with text in it, a
 * server check starts, and checkInfo stores its result in two flags. Submit is enabled only when
 * all five fields have text and verifyUserName passes. A submit click reaches completeReg only
 * when both flags are true.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.register.presenter.RegisterPresenter;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.ViewUtils;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.PasswordEditText;

/**
 * 注册界面
 */

public class RegisterActivityV2 extends BaseActivity<RegisterPresenter> implements IRegisterView {

    @BindView(R.id.reg_phone_edit)
    DeleteEditText mRegPhoneEdit;
    @BindView(R.id.reg_send_code)
    TextView mRegSendCode;
    @BindView(R.id.reg_phone_code)
    EditText mRegPhoneCode;
    @BindView(R.id.reg_user_nick)
    DeleteEditText mRegUserNick;
    @BindView(R.id.reg_user_password)
    PasswordEditText mRegUserPassword;
    @BindView(R.id.reg_user_password_confirm)
    PasswordEditText mRegUserPasswordConfirm;
    @BindView(R.id.reg_submit_btn)
    Button mRegSubmitBtn;
    @BindView(R.id.agreenment_btn)
    TextView mAgreementBtn;
    /**
     * Set only by checkInfo with requestID 1. It stays false until a phone check succeeds, so
     * submit is refused before then.
     */
    private boolean isPhoneNumberUsable;
    /**
     * Set only by checkInfo with requestID 2, from the nickname check. Like the phone flag, it
     * starts false.
     */
    private boolean isUserNameUsable;

    @Override
    public String getPageChineseName() {
        return getString(R.string.register);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register_v2;
    }

    @Override
    protected RegisterPresenter setPresenter() {
        // The presenter receives this activity, through which it later calls the getters and the
        // result callbacks below.
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ViewUtils.setBottomDivider(mAgreementBtn);
        // The watcher is given the callback and the five fields listed after it; allHasContent
        // receives whether every one of them has content.
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean isAllHasContent) {
                if (isAllHasContent) {
                    // Even with every field filled, the button stays disabled unless the
                    // presenter's name check passes.
                    if (mPresenter.verifyUserName()) {
                        mRegSubmitBtn.setEnabled(true);
                        mRegSubmitBtn.setClickable(true);
                        mRegSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_unclick_backgroud));
                    } else {
                        mRegSubmitBtn.setEnabled(false);
                        mRegSubmitBtn.setClickable(false);
                        mRegSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_clicked_backgroud));
                    }
                } else {
                    mRegSubmitBtn.setEnabled(false);
                    mRegSubmitBtn.setClickable(false);
                    mRegSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_clicked_backgroud));
                }
            }
        }, mRegPhoneEdit, mRegPhoneCode, mRegUserNick, mRegUserPassword, mRegUserPasswordConfirm);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.register);
    }

    @Override
    protected void initListener() {
        /**
         * 监听手机号是否可用
         */
        mRegPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A check is requested only on focus loss with non-empty text, so leaving an empty
                // field sends nothing.
                if (!hasFocus) {
                    String content = mRegPhoneEdit.getText().toString();
                    if (content.length() > 0) {
                        mPresenter.checkPhoneNumber();
                    }
                }
            }
        });

        /**
         * 监听用户名是否可用
         */
        mRegUserNick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String content = mRegUserNick.getText().toString();
                    if (content.length() > 0) {
                        mPresenter.checkUserName();
                    }
                }
            }
        });
    }

    /**
     * 倒计时一分钟
     */
    @Override
    public void countDownTime() {
        // Counts 60000 ms in 1000 ms ticks. Each tick shows the remaining whole seconds; for
        // example, 59400 ms left becomes 59 because the integer division truncates.
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                int ms = (int) (millisUntilFinished / 1000);
                String textShow = String.format(getResources().getString(R.string.sending_code), ms);
                mRegSendCode.setText(textShow);
                // The view stays unclickable for the whole countdown and becomes clickable again
                // only in onFinish, so the send-code action cannot be repeated while the timer
                // runs.
                mRegSendCode.setClickable(false);
            }

            public void onFinish() {
                mRegSendCode.setText(getResources().getString(R.string.no_send_code));
                mRegSendCode.setClickable(true);
            }
        }.start();
    }


    @Override
    public void nextBtnWatcher() {

    }

    @Override
    public String getPhoneNumber() {
        // The getters return the raw, untrimmed text, and the presenter reads the form through
        // them.
        return mRegPhoneEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return mRegPhoneCode.getText().toString();
    }

    @Override
    public String getUserName() {
        return mRegUserNick.getText().toString();
    }


    @Override
    public String getPassword() {
        return mRegUserPassword.getText().toString();
    }

    @Override
    public String getPasswordConfirm() {
        return mRegUserPasswordConfirm.getText().toString();
    }

    @Override
    public void sendEmail(boolean isSuccess, String message) {

    }

    @Override
    public void checkInfo(boolean isSuccess, String message, int requestID) {
        // 1: phone number check, 2: user name check
        if (requestID == 1) {
            isPhoneNumberUsable = isSuccess;
        }
        if (requestID == 2) {
            isUserNameUsable = isSuccess;
        }
        // Any failed check shows the server's message, whatever its requestID; a success shows
        // nothing.
        if (!isSuccess) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void registerResult(boolean isSuccess, String message) {
        // The message is shown for both outcomes. Only a success opens the login page and finishes
        // this activity.
        ToastUtils.showToast(message);
        if (isSuccess) {
            StartActivityUtils.startLoginActivity(RegisterActivityV2.this, null);
            finish();
        }
    }

    @OnClick({R.id.reg_send_code, R.id.reg_submit_btn, R.id.agreenment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_send_code:
                mPresenter.dealwithCode();
                break;
            case R.id.reg_submit_btn:
                // The flags are checked in order, so when both are false only the phone alert
                // appears.
                if (!isPhoneNumberUsable) {
                    ToastUtils.showToast(getString(R.string.alert_phone));
                    break;
                }
                if (!isUserNameUsable) {
                    ToastUtils.showToast(getString(R.string.alert_user_name));
                    break;
                }
                mPresenter.completeReg();
                break;
            case R.id.agreenment_btn:
                // Opens the agreement page without finishing this one, so the form stays open
                // behind it.
                StartActivityUtils.StartActivity(this, RegisterAgreementActivity.class);
                break;
            default:
                break;
        }
    }
}
