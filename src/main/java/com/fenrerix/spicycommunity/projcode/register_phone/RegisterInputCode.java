/*
 * Second step of phone registration: shows the phone number passed from the previous screen, takes
 * the SMS code and hands both to RegisterActivityTwo. The number is read from the "string_data"
 * intent extra in initIntent and shown in initView. A text watcher keeps the submit button enabled
 * only while the code field is non-empty. A focus listener swaps the field's background drawable.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.register.view.RegisterActivityTwo;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * 注册 - 输入验证码
 */

public class RegisterInputCode extends BaseActivity<RegisterInputPhonePresenter> implements RegisterInputPhoneContract.View {


    @BindView(R.id.et_input_code)
    EditText    mEtInputCode;

    @BindView(R.id.tv_get_code)
    TextView    mTvGetCode;

    @BindView(R.id.tv_phone)
    TextView    mTvPhoneNum;

    @BindView(R.id.btn_submit)
    Button      mBtnSubmit;

    /**
     * Null if the launching intent had no "string_data" extra; in that case the label shows
     * nothing and a null phone is forwarded.
     */
    private String      mPhoneNumber;

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register_input_code;
    }

    @Override
    protected RegisterInputPhonePresenter setPresenter() {
        return new RegisterInputPhonePresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {
        mPhoneNumber = getIntent().getStringExtra("string_data");
    }

    @Override
    protected void initView() {
        mTvPhoneNum.setText(mPhoneNumber);
    }

    @Override
    protected void initListener() {

        mEtInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtInputCode.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mEtInputCode.setBackgroundResource(R.drawable.edit_unfocus);
                }
            }
        });
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is tested untrimmed, so a code of only spaces enables the button, yet
                // the click then forwards an empty code.
                setSubmitEnable(!TextUtils.isEmpty(mEtInputCode.getText()));
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步：手机号和验证码交给注册二
                Bundle bundle = new Bundle();
                bundle.putString("phone", mPhoneNumber);
                bundle.putString("code", mEtInputCode.getText().toString().trim());
                StartActivityUtils.StartActivity(bundle, RegisterInputCode.this, RegisterActivityTwo.class);
            }
        });
    }


    /**
     * Left empty because this screen binds no view for an image code.
     */
    @Override
    public void showImageCode(String imageCode) {

    }

    @Override
    public void setSubmitEnable(boolean submitEnable) {
        // Called both by the text watcher and, through the contract, by the presenter.
        mBtnSubmit.setEnabled(submitEnable);
    }

}
