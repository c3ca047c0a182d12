/*
 * Second registration step: it collects a user name and password, keeps the phone and code passed
 * from the first step, and lets RegisterTwoPresenter complete registration when submit is pressed.
 * The click passes no arguments; the four values are exposed through the IRegiterTwoView getters.
 * The submit button stays disabled until both fields have text.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.register.presenter.RegisterTwoPresenter;

/**
 * 注册二：填写用户名和密码，带着上一步的手机号和验证码完成注册
 */
public class RegisterActivityTwo extends BaseActivity<RegisterTwoPresenter> implements IRegiterTwoView {

    private EditText mRegUserNick;
    private EditText mRegUserPassword;
    private Button mRegSubmitBtn;
    private String mPhone;
    private String mCode;

    @Override
    public String getPageChineseName() {
        return "注册-设置密码";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register_two;
    }

    @Override
    protected RegisterTwoPresenter setPresenter() {
        return new RegisterTwoPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Without a bundle, phone and code stay null and their getters return null.
        if (bundle != null) {
            mPhone = bundle.getString("phone");
            mCode = bundle.getString("code");
        }
    }

    @Override
    protected void initView() {
        mRegUserNick = (EditText) findViewById(R.id.reg_user_nick);
        mRegUserPassword = (EditText) findViewById(R.id.reg_user_password);
        mRegSubmitBtn = (Button) findViewById(R.id.reg_submit_btn);
        // This must run after the views are looked up, because the watcher attaches to both
        // EditTexts and the button.
        registerBtnWatcher();
    }

    @Override
    protected void initListener() {
        mRegSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.completeReg();
            }
        });
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.register);
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getUserName() {
        // The user name is trimmed, but the password below is returned exactly as typed, spaces
        // included.
        return mRegUserNick.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mRegUserPassword.getText().toString();
    }

    @Override
    public void registerBtnWatcher() {
        //用户名和密码都填了才能注册
        mRegSubmitBtn.setEnabled(false);
        // The watcher is not kept in a field. It reports whether both fields have content, and the
        // button's enabled state follows that report.
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean has) {
                mRegSubmitBtn.setEnabled(has);
            }
        }, mRegUserNick, mRegUserPassword);
    }

    @Override
    public void showOrHidePassWord() {
        // Only the variation bits are compared, so other flags on the input type do not affect the
        // test.
        boolean hidden = (mRegUserPassword.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Example: TYPE_CLASS_TEXT with the password variation becomes TYPE_CLASS_TEXT with the
        // visible-password variation. Any other variation, including visible password, switches
        // back to the masked password.
        mRegUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | (hidden
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor is placed at the end of the text after the type change.
        mRegUserPassword.setSelection(mRegUserPassword.length());
    }
}
