/*
 * Login screen that toggles between account-plus-password login and phone login with an image
 * captcha and an SMS code. onClick routes the login, mode-switch, captcha-refresh, send-code and
 * register taps to LoginPresenterV2. The presenter answers through the LoginContract.View methods:
 * it shows the captcha, starts the 60-second resend countdown, or ends the activity with
 * RESULT_OK. mCodeLogin is the one mode flag shared by the click handler and the visible panels.
 * mCountDownTimer lives from countDownTime until the next call or until onDestroyView.
 */
package com.fenrerix.spicycommunity.projcode.login.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.projcode.login.presenter.LoginContract;
import com.fenrerix.spicycommunity.projcode.login.presenter.LoginPresenterV2;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.projcode.register_phone.RegisterInputPhone;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 登录：账号密码登录，或手机号 + 图片验证码 + 短信验证码登录
 */
public class LoginByAccountFragment extends BaseFragment<LoginPresenterV2> implements LoginContract.View, View.OnClickListener {

    private EditText mEtAccount;
    private EditText mEtPassword;
    private EditText mEtImage;
    private EditText mEtCode;
    private ImageView mIvImage;
    private TextView mTvGetCode;
    private TextView mTvSwitch;
    private View mLlCodeLogin;
    private View mLlAccountLogin;
    /**
     * Starts false, so the first tap on the switch enters code mode. onClick uses it both to pick
     * the login call and to decide which panel is visible.
     */
    private boolean mCodeLogin;
    private View mBody;
    private CountDownTimer mCountDownTimer;

    public static LoginByAccountFragment newInstance(Bundle bundle) {
        LoginByAccountFragment fragment = new LoginByAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return "登录";
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_login_by_account;
    }

    @Override
    protected LoginPresenterV2 setPresenter() {
        return new LoginPresenterV2(this, getActivity());
    }

    @Override
    protected String setCenterTitle() {
        return "登录";
    }

    @Override
    protected void initView(View view) {
        mBody = view;
        mEtAccount = (EditText) view.findViewById(R.id.et_account);
        mEtPassword = (EditText) view.findViewById(R.id.et_password);
        mEtImage = (EditText) view.findViewById(R.id.et_image);
        mEtCode = (EditText) view.findViewById(R.id.et_code);
        mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        mTvGetCode = (TextView) view.findViewById(R.id.tv_get_code);
        mTvSwitch = (TextView) view.findViewById(R.id.tv_switch_login);
        mLlAccountLogin = view.findViewById(R.id.ll_account_login);
        mLlCodeLogin = view.findViewById(R.id.ll_code_login);
    }

    @Override
    protected void initListener() {
        mIvImage.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvSwitch.setOnClickListener(this);
        mBody.findViewById(R.id.btn_login).setOnClickListener(this);
        mBody.findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // In code mode the account field serves as the phone number. Nothing is validated
                // here in that mode: the trimmed phone and SMS code go straight to the presenter.
                String account = mEtAccount.getText().toString().trim();
                if (mCodeLogin) {
                    mPresenter.loginByPhoneCode(account, mEtCode.getText().toString().trim());
                } else if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast("请输入账号");
                } else if (TextUtils.isEmpty(mEtPassword.getText())) {
                    ToastUtils.showToast("请输入密码");
                } else {
                    // The password is sent untrimmed, unlike the account, so leading or trailing
                    // spaces stay part of it.
                    mPresenter.loginByAccount(account, mEtPassword.getText().toString());
                }
                break;
            case R.id.tv_switch_login:
                mCodeLogin = !mCodeLogin;
                mLlAccountLogin.setVisibility(mCodeLogin ? View.GONE : View.VISIBLE);
                mLlCodeLogin.setVisibility(mCodeLogin ? View.VISIBLE : View.GONE);
                mTvSwitch.setText(mCodeLogin ? R.string.login_by_account : R.string.login_by_code);
                // Entering code mode fetches a captcha at once, so the image field can be filled
                // before asking for the SMS code.
                if (mCodeLogin) {
                    mPresenter.getImageCode(mPresenter.getImageCookie());
                }
                break;
            case R.id.iv_image:
                mPresenter.getImageCode(mPresenter.getImageCookie());
                break;
            case R.id.tv_get_code:
                // The second argument is always null from this screen; the captcha text typed by
                // the user goes in the third.
                mPresenter.getPhoneVerifyCode(mEtAccount.getText().toString().trim(), null,
                        mEtImage.getText().toString().trim());
                break;
            case R.id.tv_register:
                StartActivityUtils.StartActivity(getActivity(), RegisterInputPhone.class);
                break;
        }
    }

    @Override
    public void loadImageVerify(String bitmap, String md5Key) {
        // Displayed without caching, so each refresh shows the latest captcha rather than a stored
        // copy.
        GlideUtils.disPlayNoCacheImage(bitmap, mIvImage, getActivity());
    }

    @Override
    public void thirdLogin(String type, boolean isSuccess, String alert) {
        // Success ends the host activity with RESULT_OK for a caller that started it for a result.
        // A failure with an empty alert shows nothing.
        if (isSuccess) {
            getActivity().setResult(android.app.Activity.RESULT_OK);
            getActivity().finish();
        } else if (!TextUtils.isEmpty(alert)) {
            ToastUtils.showToast(alert);
        }
    }

    @Override
    public void thirdLoginNotBind(String type, String alert, ThirdAccountBean certainPlatform) {
        ToastUtils.showToast(alert);
    }

    @Override
    public void countDownTime() {
        //60秒倒计时，结束前不能再次发送验证码
        if (mCountDownTimer != null) {
            // Cancelling the previous timer first stops two countdowns from writing to the same
            // text view.
            mCountDownTimer.cancel();
        }
        // Ticks every 1000 ms over 60000 ms, and the remaining time is truncated to seconds: 59400
        // ms left shows 59. The button stays unclickable on every tick until onFinish restores it.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setText(String.format(getResources().getString(R.string.sending_code), (int) (millisUntilFinished / 1000)));
                mTvGetCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvGetCode.setText(getResources().getString(R.string.no_send_code));
                mTvGetCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so onTick and onFinish no longer call getResources
        // or touch views after the view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }
}
