/*
 * First step of phone registration: the user enters a phone number and the text of an image code,
 * then submits to request an SMS code. initView disables submit and asks the presenter for an
 * image code, which comes back through showImageCode into the image view; tapping the image asks
 * for another. Two text watchers keep submit enabled only while both fields have text. The focus
 * listeners recolor each field's surrounding row. On submit both values are trimmed and, when
 * neither is empty, passed to sendPhoneCode.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.widget.DeleteEditText;

/**
 * @Desc: 注册 -- 输入手机号
 */

public class RegisterInputPhone extends BaseActivity<RegisterInputPhonePresenter>
        implements RegisterInputPhoneContract.View{



    @BindView(R.id.ll_user_account)
    LinearLayout        mLlPhoneContainer;

    @BindView(R.id.ll_image)
    LinearLayout        mLlImageContainer;

    @BindView(R.id.et_phone)
    DeleteEditText      mEtPhone;

    @BindView(R.id.et_image)
    DeleteEditText      mEtImage;

    @BindView(R.id.iv_image)
    ImageView           mIvImage;

    @BindView(R.id.btn_submit)
    Button              mBtnSubmit;

    @BindView(R.id.tv_rule)
    TextView            mTvRule;


    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register_input_phone;
    }

    @Override
    protected RegisterInputPhonePresenter setPresenter() {
        return new RegisterInputPhonePresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Submit starts disabled because both fields are empty on entry; the watchers enable it
        // later.
        setSubmitEnable(false);
        mPresenter.sendImageCode();
    }

    @Override
    protected void initListener() {
        // The listener is set through DeleteEditText's setmOnFocusChangeListener, and it changes
        // the background of the surrounding row rather than of the field.
        mEtPhone.setmOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlPhoneContainer.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mLlPhoneContainer.setBackgroundResource(R.drawable.edit_unfocus);
                }
            }
        });

        mEtImage.setmOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlImageContainer.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mLlImageContainer.setBackgroundResource(R.drawable.edit_unfocus);
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers compute the same condition from both fields, so editing either one
                // re-evaluates it; for example, phone "123" with an empty image code keeps submit
                // disabled.
                setSubmitEnable(!(TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtImage.getText())));
            }
        });
        mEtImage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnable(!(TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtImage.getText())));
            }
        });
    }

    @OnClick({R.id.iv_image, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                mPresenter.sendImageCode();
                break;

            case R.id.btn_submit:
                String phone = mEtPhone.getText().toString().trim();
                String imageCode = mEtImage.getText().toString().trim();
                // The trimmed values are tested again, so whitespace-only input that enabled the
                // button sends no request.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(imageCode)) {
                    mPresenter.sendPhoneCode(phone, imageCode);
                }
                break;
        }
    }


    @Override
    public void showImageCode(String imageCode) {
        // Passes the string received from the presenter to GlideUtils.disPlayNoCacheImage to
        // display in mIvImage.
        GlideUtils.disPlayNoCacheImage(imageCode, mIvImage, this);
    }

    @Override
    public void setSubmitEnable(boolean submitEnable) {
        // Shared by initView, both text watchers and the presenter through the contract.
        mBtnSubmit.setEnabled(submitEnable);
    }
}
