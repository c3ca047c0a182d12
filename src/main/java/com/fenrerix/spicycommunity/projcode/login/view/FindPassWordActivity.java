/*
 * Second step of password recovery: the phone number and code arrive in the launching Bundle, and
 * the user types the new password twice. findBtnWatcher enables submit only while both fields hold
 * text. On click, the presenter's assertPassWord and checkTwoPassWord gate the call to
 * resetPassWord, and a toast names whichever rule failed. The presenter then reports back through
 * resetSuccess or resetFailed.
 */
package com.fenrerix.spicycommunity.projcode.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.login.presenter.FindPassWordPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 找回密码第二步：手机号和验证码由上一页带来，这里设置新密码
 */
public class FindPassWordActivity extends BaseActivity<FindPassWordPresenter> implements IFindPassWordView {

    private EditText mFirstEdit;
    private EditText mSecondEdit;
    private Button mSubmitBtn;
    /**
     * The defaults are empty strings, so a missing Bundle or key sends empty values, not null, to
     * resetPassWord.
     */
    private String mPhone = "";
    private String mCode = "";

    @Override
    public String getPageChineseName() {
        return "找回密码-设置密码";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_find_pass_word;
    }

    @Override
    protected FindPassWordPresenter setPresenter() {
        return new FindPassWordPresenter(this, this);
    }

    @Override
    protected String setLeftTitle() {
        return "找回密码";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mPhone = bundle.getString("phone", "");
            mCode = bundle.getString("code", "");
        }
    }

    @Override
    protected void initView() {
        mFirstEdit = (EditText) findViewById(R.id.find_psd_first);
        mSecondEdit = (EditText) findViewById(R.id.find_psd_second);
        mSubmitBtn = (Button) findViewById(R.id.find_psd_submit);
        // The watcher is attached here, after both EditTexts are found, because it needs non-null
        // fields.
        findBtnWatcher();
    }

    @Override
    protected void initListener() {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the length check runs first, so a short pair that also differs
                // reports the length rule.
                if (!mPresenter.assertPassWord()) {
                    ToastUtils.showToast("密码为6-20位");
                } else if (!mPresenter.checkTwoPassWord()) {
                    ToastUtils.showToast("两次输入的密码不一致");
                } else {
                    mPresenter.resetPassWord(mPhone, mCode, getFirstPassWord());
                }
            }
        });
    }

    @Override
    public String getFirstPassWord() {
        return mFirstEdit.getText().toString();
    }

    @Override
    public String getSecondPassWord() {
        return mSecondEdit.getText().toString();
    }

    @Override
    public void resetSuccess() {
        ToastUtils.showToast("密码已重置，请登录");
        // Closing the page after success returns to whatever launched it.
        finish();
    }

    @Override
    public void resetFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void findBtnWatcher() {
        // 两次密码都填了才能提交
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean flag) {
                mSubmitBtn.setEnabled(flag);
            }
        }, mFirstEdit, mSecondEdit);
    }
}
