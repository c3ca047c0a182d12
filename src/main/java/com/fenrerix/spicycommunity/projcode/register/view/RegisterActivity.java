/*
 * Runs the first step of two flows, chosen by the from_page string. In registration the user
 * enters a phone number and verification code, then moves on. In password recovery the user can
 * switch between that phone form and an email form. initView reads from_page, filled by
 * initIntent, to show either the agreement row or the phone/email toggle, and findType decides
 * which submit button is shown and which one the content watchers enable. Taps reach onClick,
 * which either asks RegisterPresenter to send a code or email, or starts the next activity with
 * the phone and code in a Bundle.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.login.view.FindPassWordActivity;
import com.fenrerix.spicycommunity.projcode.register.presenter.RegisterPresenter;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.ViewUtils;
import com.fenrerix.spicycommunity.widget.EmailTextView;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {

    /**
     * Values expected in the "string_data" extra. Any other value, or none, leaves from_page
     * empty, and then neither flow's visibility setup runs in initView.
     */
    public final static String TO_REGISTER = "to_register";
    public final static String TO_FINDPASS = "to_findpassword";
    /**
     * findType starts at FIND_BY_PHONE, and only a tap on tv_resent_by_email changes it, toggling
     * between these two values.
     */
    public final static int FIND_BY_PHONE = 1;
    public final static int FIND_BY_EMAIL = 2;
    @BindView(R.id.reg_phone_edit)
    EditText regPhoneEdit;
    @BindView(R.id.reg_phone_code)
    EditText regPhoneCode;
    @BindView(R.id.reg_submit_btn)
    Button regSubmitBtn;
    @BindView(R.id.agreenment_btn)
    TextView agreenmentBtn;
    @BindView(R.id.reg_agreement)
    LinearLayout regAgreement;
    @BindView(R.id.reg_send_code)
    TextView regSendCode;
    @BindView(R.id.tv_resent_by_email)
    TextView mTvResentByEmail;
    @BindView(R.id.ll_by_phone)
    LinearLayout mLlByPhone;
    @BindView(R.id.find_email_edit)
    EmailTextView mFindEmailEdit;
    @BindView(R.id.find_submit_btn)
    Button mFindSubmitBtn;
    /**
     * With the empty default, getPageChineseName falls back to the registration title, while
     * setLeftTitle returns an empty string.
     */
    private String from_page = "";
    private int findType = FIND_BY_PHONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        if (TO_REGISTER.equals(from_page)) {
            return "注册-验证码";
        } else if (TO_FINDPASS.equals(from_page)) {
            return "找回密码";
        }
        return "注册-验证码";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Without the key, from_page stays empty. Every comparison puts the constant first, so
        // even a null from_page just matches neither flow.
        if (bundle != null && bundle.containsKey("string_data")) {
            from_page = bundle.getString("string_data");
        }
    }

    @Override
    protected void initView() {
        ViewUtils.setBottomDivider(agreenmentBtn);
        // Both watchers feed the same setNextButton. One reports whether both phone fields have
        // text, the other whether the email field has text. setNextButton picks the button by the
        // current findType, not by which watcher reported.
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean flag) {
                setNextButton(flag);
            }
        }, regPhoneEdit, regPhoneCode);
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean flag) {
                setNextButton(flag);
            }
        }, mFindEmailEdit);

        if (TO_REGISTER.equals(from_page)) {
            regAgreement.setVisibility(View.VISIBLE);
            mTvResentByEmail.setVisibility(View.GONE);
        } else if (TO_FINDPASS.equals(from_page)) {
            regAgreement.setVisibility(View.GONE);
            mTvResentByEmail.setVisibility(View.VISIBLE);
            // Recovery applies the starting phone mode explicitly, which shows the phone block and
            // regSubmitBtn. Registration leaves those views as the layout sets them.
            setFindType(findType);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void countDownTime() {
        //60秒倒计时，结束前不能再次发送验证码
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int block = (int) (millisUntilFinished / 1000);
                String string = String.format(getResources().getString(R.string.sending_code), block);
                regSendCode.setText(string);
                // Clickability is turned off on every tick, so regSendCode cannot request another
                // code until onFinish turns it back on.
                regSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                regSendCode.setText(getResources().getString(R.string.no_send_code));
                regSendCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void nextBtnWatcher() {
    }


    @Override
    public String getPhoneNumber() {
        return regPhoneEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return regPhoneCode.getText().toString().trim();
    }

    @Override
    public String getUserName() {
        // This screen has no username or password input; these three getters return null.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getPasswordConfirm() {
        return null;
    }

    @Override
    public void sendEmail(boolean isSucc, String info) {
        // HTML line-break tags in the message become newlines for the toast. Only a successful
        // send moves the user on to the login screen.
        ToastUtils.showToast(info.replaceAll("<br />", "\n"));
        if (isSucc) {
            StartActivityUtils.startLoginActivity(RegisterActivity.this, null);
        }
    }

    @Override
    public void checkInfo(boolean isSuccess, String info, int code) {
    }


    @Override
    public void registerResult(boolean isSuccess, String info) {
    }

    @Override
    protected String setLeftTitle() {
        if (TO_REGISTER.equals(from_page)) {
            return "注册";
        } else if (TO_FINDPASS.equals(from_page)) {
            return "找回密码";
        }
        return "";
    }

    @OnClick({R.id.reg_send_code, R.id.reg_submit_btn, R.id.find_submit_btn, R.id.agreenment_btn, R.id.tv_resent_by_email})
    public void onClick(View view) {
        // Every bound click arrives here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.reg_send_code:
                mPresenter.dealwithCode();
                break;
            case R.id.reg_submit_btn:
                // Both flows pass the trimmed phone and code under the keys "phone" and "code",
                // and only the target activity differs. If from_page matches neither flow, the tap
                // does nothing.
                if (TO_REGISTER.equals(from_page)) {
                    Bundle bundle = new Bundle();
                    //下一步
                    bundle.putString("phone", getPhoneNumber());
                    bundle.putString("code", getCode());
                    StartActivityUtils.StartActivity(bundle, RegisterActivity.this, RegisterActivityTwo.class);
                } else if (TO_FINDPASS.equals(from_page)) {
                    Bundle bundle = new Bundle();
                    //下一步
                    bundle.putString("phone", getPhoneNumber());
                    bundle.putString("code", getCode());
                    StartActivityUtils.StartActivity(bundle, RegisterActivity.this, FindPassWordActivity.class);
                }

                break;
            case R.id.find_submit_btn:
                // Appending "" turns the field's CharSequence into the String the presenter
                // receives.
                mPresenter.sendEmail(mFindEmailEdit.getText() + "");
                break;
            case R.id.agreenment_btn:
                //注册协议
                StartActivityUtils.StartActivity(RegisterActivity.this, RegisterAgreementActivity.class);
                break;
            case R.id.tv_resent_by_email:
                // Any value other than FIND_BY_EMAIL switches to email, so repeated taps alternate
                // between the two modes.
                if (findType == FIND_BY_EMAIL) {
                    findType = FIND_BY_PHONE;
                } else {
                    findType = FIND_BY_EMAIL;
                }
                setFindType(findType);
                break;
        }
    }

    /**
     * Swaps which input block and which submit button are visible, and relabels the toggle to
     * offer the other mode. A type other than the two constants changes nothing.
     */
    private void setFindType(int type) {
        if (type == FIND_BY_EMAIL) {
            //邮箱找回
            mFindEmailEdit.setVisibility(View.VISIBLE);
            mLlByPhone.setVisibility(View.GONE);
            regSubmitBtn.setVisibility(View.GONE);
            mFindSubmitBtn.setVisibility(View.VISIBLE);
            mTvResentByEmail.setText
                    (getString(R.string.reset_by_phone));
        } else if (type == FIND_BY_PHONE) {
            mFindEmailEdit.setVisibility(View.GONE);
            mLlByPhone.setVisibility(View.VISIBLE);
            regSubmitBtn.setVisibility(View.VISIBLE);
            mFindSubmitBtn.setVisibility(View.GONE);
            mTvResentByEmail.setText
                    (getString(R.string.reset_by_email));
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * A true flag enables mFindSubmitBtn in email mode and otherwise regSubmitBtn. A false flag
     * disables regSubmitBtn in phone mode and otherwise mFindSubmitBtn. With only the two defined
     * types, each branch reaches the button setFindType made visible. For example, with findType
     * at FIND_BY_EMAIL and flag true, only mFindSubmitBtn changes.
     */
    private void setNextButton(boolean flag) {
        if (flag) {
            if (findType == FIND_BY_EMAIL) {
                mFindSubmitBtn.setEnabled(true);
                mFindSubmitBtn.setClickable(true);
                mFindSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .login_register_btn_unclick_backgroud));
            } else {
                regSubmitBtn.setEnabled(true);
                regSubmitBtn.setClickable(true);
                regSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_unclick_backgroud));
            }
        } else {
            if (findType == FIND_BY_PHONE) {
                regSubmitBtn.setEnabled(false);
                regSubmitBtn.setClickable(false);
                regSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_clicked_backgroud));
            } else {
                mFindSubmitBtn.setEnabled(false);
                mFindSubmitBtn.setClickable(false);
                mFindSubmitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_register_btn_clicked_backgroud));
            }
        }
    }
}
