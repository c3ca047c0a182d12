/*
 * Account-and-password login page that also offers history accounts, a security question and
 * third-party OAuth. Taps go through onClick. btn_login asks LoginPresenter to submitLogin, and
 * the presenter reads the input back through the ILoginView getters. Third-party taps start OAuth
 * with a MyUMAuthListener wrapping the presenter, and onActivityResult must forward results to the
 * share SDK. When the presenter reports an unbound third-party account, the account is kept in
 * mNotBindAccount and BindMalaPresenter creates an account for it. createAccount then replays the
 * matching platform login.
 */
package com.fenrerix.spicycommunity.projcode.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.MyUMAuthListener;
import com.fenrerix.spicycommunity.projcode.login.presenter.BindMalaPresenter;
import com.fenrerix.spicycommunity.projcode.login.presenter.LoginPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ThirdAccountBean;
import com.fenrerix.spicycommunity.projcode.register.view.RegisterActivity;
import com.fenrerix.spicycommunity.projcode.register_phone.RegisterInputPhone;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.HistoryAccountPopup;
import com.fenrerix.spicycommunity.widget.popupwindow.QuestionListDialog;

import java.util.List;

/**
 * 账号密码登录：历史账号、安全问题、QQ / 微信 / 微博登录，三方账号未绑定时为它创建账号后再登录。
 * 以 startActivityForResult 打开时视为切换账号
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView, IBindView, View.OnClickListener {

    private EditText mEtUserName;
    private EditText mEtPassword;
    private EditText mEtAnswer;
    private TextView mTvQuestion;
    private View mBtnLogin;
    private HistoryAccountPopup mHistoryPopup;
    private QuestionListDialog mQuestionDialog;
    /**
     * A second presenter, for the IBindView callbacks; it is created in initView next to the main
     * one.
     */
    private BindMalaPresenter mBindPresenter;
    /**
     * Set by thirdLoginNotBind and read by createAccount to choose which platform login to retry.
     * It stays set after use.
     */
    private ThirdAccountBean mNotBindAccount;
    /**
     * Index picked in the question dialog, 0 until the user picks. getQuestionId sends it as a
     * decimal string, so position 2 becomes "2".
     */
    private int mQuestionId;
    private boolean mShowPassword;

    @Override
    public String getPageChineseName() {
        return "登录";
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.login_submit);
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtUserName = (EditText) findViewById(R.id.et_username);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mEtAnswer = (EditText) findViewById(R.id.et_answer);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mBtnLogin = findViewById(R.id.btn_login);
        mBindPresenter = new BindMalaPresenter(this, this);
        // Run once here so the button starts in step with the current field contents; the watcher
        // keeps it updated afterwards.
        loginBtnWatcher();
    }

    @Override
    protected void initListener() {
        mBtnLogin.setOnClickListener(this);
        mTvQuestion.setOnClickListener(this);
        findViewById(R.id.tv_history).setOnClickListener(this);
        findViewById(R.id.tv_show_psd).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_wx).setOnClickListener(this);
        findViewById(R.id.tv_login_wb).setOnClickListener(this);
        // The watcher's flag is not used: loginBtnWatcher re-reads both fields itself, so the
        // enabling rule lives in one place.
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean has) {
                loginBtnWatcher();
            }
        }, mEtUserName, mEtPassword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                mPresenter.submitLogin();
                break;
            case R.id.tv_history:
                List<String> history = UserInfoManager.getUserHistoryAccount(this);
                // No popup opens when nothing is stored, so an empty history never shows an empty
                // list.
                if (history == null || history.isEmpty()) {
                    break;
                }
                mHistoryPopup = new HistoryAccountPopup(history, this);
                mHistoryPopup.setOnItemClickListener(new HistoryAccountPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String info) {
                        mEtUserName.setText(info);
                        // Choosing a history account clears the password, so the old password is
                        // not submitted with a different user name.
                        mEtPassword.setText("");
                    }
                });
                mHistoryPopup.showPopAsDropDown(mEtUserName, 0, 0, Gravity.BOTTOM);
                break;
            case R.id.tv_question:
                // Built on the first tap and reused for later taps; each pick updates mQuestionId
                // through the listener.
                if (mQuestionDialog == null) {
                    mQuestionDialog = new QuestionListDialog(this, new QuestionListDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            mQuestionId = position;
                        }
                    });
                    mQuestionDialog.setmSelectionTV(mTvQuestion);
                }
                mQuestionDialog.showPopAsDropDown(mTvQuestion, 0, 0, Gravity.BOTTOM);
                break;
            case R.id.tv_show_psd:
                showOrHidePassWord();
                break;
            case R.id.tv_register:
                clickToRegister();
                break;
            case R.id.tv_forget:
                clickToForgetPassWord();
                break;
            case R.id.tv_login_qq:
                thirdAuth(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_login_wx:
                thirdAuth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_login_wb:
                thirdAuth(SHARE_MEDIA.SINA);
                break;
        }
    }

    private void thirdAuth(SHARE_MEDIA platform) {
        // The listener gets mPresenter, so the OAuth result is handled by the same presenter as
        // account login.
        UMShareAPI.get(this).doOauthVerify(this, platform, new MyUMAuthListener(mPresenter));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OAuth flow returns through this activity's result, so the result has to be passed on
        // for the auth listener to receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getCode() {
        // Always empty, because this page has no SMS code field; countDownTime below is empty for
        // the same reason.
        return "";
    }

    @Override
    public String getUserName() {
        return mEtUserName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    /**
     * getPassWord, getPhoneNumber and getAnswer alias the other getters, so both interfaces read
     * the same fields; the phone number is simply the trimmed user name.
     */
    @Override
    public String getPassWord() {
        return getPassword();
    }

    @Override
    public String getPhoneNumber() {
        return getUserName();
    }

    @Override
    public void countDownTime() {
    }

    @Override
    public String getQuestionId() {
        return String.valueOf(mQuestionId);
    }

    @Override
    public String getQuestionAnswer() {
        return mEtAnswer.getText().toString().trim();
    }

    @Override
    public String getAnswer() {
        return getQuestionAnswer();
    }

    @Override
    public boolean fromSwitchAccount() {
        // 切换账号页用 startActivityForResult 打开本页，等待 RESULT_OK
        return getCallingActivity() != null;
    }

    @Override
    public void showOrHidePassWord() {
        mShowPassword = !mShowPassword;
        mEtPassword.setTransformationMethod(mShowPassword ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        mEtPassword.setSelection(mEtPassword.length());
    }

    @Override
    public void thirdLogin(String type, boolean result, String errMessage) {
        // An error text is shown even when the login succeeded, and only a successful login closes
        // the page.
        if (!TextUtils.isEmpty(errMessage)) {
            ToastUtils.showToast(errMessage);
        }
        if (result) {
            finish();
        }
    }

    @Override
    public void thirdLoginNotBind(String type, String errMessage, ThirdAccountBean accountBean) {
        // 三方账号还没有对应的账号：先创建并绑定，成功后再用它登录
        mNotBindAccount = accountBean;
        // accountBean must be non-null here. Its bind type, uid, name and token fields are passed
        // through unchanged.
        mBindPresenter.createAccount(accountBean.getBindType(), accountBean.getType_uid(), accountBean.getUserName(),
                accountBean.getExpire_in(), accountBean.getAccess_token(), accountBean.getRemind_in());
    }

    @Override
    public void bindMala(boolean result, String errMessage) {
        ToastUtils.showToast(errMessage);
    }

    @Override
    public void createAccount(boolean result, String errMessage) {
        ToastUtils.showToast(errMessage);
        // The message is shown whether or not creation succeeded. On success the retry picks the
        // platform by bind type: QQ and WX match the Config constants, and any other type, null
        // included, falls to wbLogin.
        if (result && mNotBindAccount != null) {
            String type = mNotBindAccount.getBindType();
            if (Config.SocialConfig.QQ.equals(type)) {
                mPresenter.qqLogin(mNotBindAccount);
            } else if (Config.SocialConfig.WX.equals(type)) {
                mPresenter.wxLogin(mNotBindAccount);
            } else {
                mPresenter.wbLogin(mNotBindAccount);
            }
        }
    }

    @Override
    public void clickToForgetPassWord() {
        StartActivityUtils.StartActivity(RegisterActivity.TO_FINDPASS, this, RegisterActivity.class);
    }

    @Override
    public void clickToRegister() {
        StartActivityUtils.StartActivity(this, RegisterInputPhone.class);
    }

    @Override
    public void loginBtnWatcher() {
        // Enabled only when both the trimmed user name and the raw password are non-empty. A name
        // of only spaces keeps the button disabled, while a password of only spaces enables it.
        mBtnLogin.setEnabled(!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getPassword()));
    }
}
