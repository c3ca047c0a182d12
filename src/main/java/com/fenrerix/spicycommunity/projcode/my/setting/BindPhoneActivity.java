/*
 * Binds a phone number to the account in three steps driven by BindPhoneNumPresenter. First, an
 * image captcha loads on start and reloads when tapped. Next, the phone plus the captcha text
 * request an SMS code. Finally, the phone plus that code perform the bind. The presenter answers
 * through the BindPhoneNumView callbacks, which show the captcha, start the resend countdown, or
 * report the bind result. The bind state passed in by the caller is only displayed.
 */
package com.fenrerix.spicycommunity.projcode.my.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.presenter.BindPhoneNumPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.view.BindPhoneNumView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 绑定手机号："string_data" 为当前绑定状态（已绑定的手机号或“未绑定”）。手机号 + 图片验证码取短信验证码，再绑定
 */
public class BindPhoneActivity extends TBaseActivity<BindPhoneNumPresenter> implements BindPhoneNumView, View.OnClickListener {

    /**
     * Text shown in tv_bind_state. It stays null when the activity is started without extras.
     */
    private String mBindState;
    private EditText mEtPhone;
    private EditText mEtImageCode;
    private EditText mEtCode;
    private ImageView mIvImageCode;
    private TextView mTvGetCode;

    @Override
    public String getPageChineseName() {
        return getString(R.string.bind_phone_title);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.bind_phone_title);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mBindState = bundle.getString(StartActivityUtils.STRING_DATA);
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new BindPhoneNumPresenter(this);
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtImageCode = (EditText) findViewById(R.id.et_image_code);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mIvImageCode = (ImageView) findViewById(R.id.iv_image_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        ((TextView) findViewById(R.id.tv_bind_state)).setText(mBindState);
        // Requested only after the views are found, because loadImageVerify writes into
        // mIvImageCode.
        mPresenter.getImageCode();
    }

    @Override
    protected void initListener() {
        mIvImageCode.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image_code:
                mPresenter.getImageCode();
                break;
            case R.id.tv_get_code:
                // Phone and captcha are only trimmed here and are passed on as typed.
                mPresenter.getPhoneVerifyCode(mEtPhone.getText().toString().trim(), mEtImageCode.getText().toString().trim());
                break;
            case R.id.btn_bind:
                // Only the SMS code is checked before binding. An empty code shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(mEtCode.getText())) {
                    ToastUtils.showToast(R.string.bind_phone_code_empty);
                } else {
                    mPresenter.bind(mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void loadImageVerify(String url) {
        GlideUtils.disPlayNoCacheImage(url, mIvImageCode, this);
    }

    @Override
    public void getCode(boolean success) {
        if (!success) {
            ToastUtils.showToast(R.string.bind_phone_code_failed);
            return;
        }
        //60秒倒计时，结束前不能再次发送验证码
        mTvGetCode.setClickable(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onTick receives the remaining milliseconds, so 45,300 ms is shown as 45 in the
                // sending_code text.
                mTvGetCode.setText(String.format(getString(R.string.sending_code), (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button once the count ends, so a new code
                // can be requested.
                mTvGetCode.setText(R.string.no_send_code);
                mTvGetCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void bindPhone(boolean success) {
        if (success) {
            ToastUtils.showToast(R.string.bind_phone_success);
            // No data is returned with the result. SettingActivity re-reads the bind info in
            // onResume whenever it comes back to the front.
            StartActivityUtils.setResultForActivity(this, null);
        } else {
            ToastUtils.showToast(R.string.bind_phone_failed);
        }
    }

    @Override
    public void unBindPhone(boolean success) {
        // A failed unbind reuses the bind failure message.
        ToastUtils.showToast(success ? R.string.bind_phone_unbind_success : R.string.bind_phone_failed);
    }
}
