/*
 * Edits one text field of the profile. The caller's extras give the title, the starting text and a
 * length limit; the counter below the box tracks length against that limit, and the save action
 * sends the text through EditUserInfoPresenter. Only when saveIntroState reports errCode 0 is the
 * text returned as "content" with RESULT_OK and the page closed. Otherwise the message is shown as
 * a toast and the page stays open.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 编辑一项资料（简介）："title" 标题，"content" 原内容，"count" 字数上限；保存成功后把 "content" 带回
 */
public class ChangeUserInfoActivity extends BaseActivity<EditUserInfoPresenter> implements ChangeUserInfoContract.View {

    private String mTitle;
    private CharSequence mContent;
    private int mCount;
    private EditText mEtContent;
    private TextView mTvCount;

    @Override
    public String getPageChineseName() {
        return mTitle;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Without extras every field keeps its default: null title and content, and a limit of 0.
        if (bundle != null) {
            mTitle = bundle.getString("title");
            mContent = bundle.getCharSequence("content");
            mCount = bundle.getInt("count");
        }
    }

    @Override
    protected String setLeftTitle() {
        return mTitle;
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.change_info_save);
    }

    @Override
    protected EditUserInfoPresenter setPresenter() {
        return new EditUserInfoPresenter(this, this);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void initView() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        // A limit of 0 or less adds no filter, so input is unbounded while the counter shows
        // values such as "12/0".
        if (mCount > 0) {
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        }
        // The filter is set before the text, so a starting text longer than the limit is cut to
        // the limit when placed in the box.
        mEtContent.setText(mContent);
        showCount();
    }

    @Override
    protected void initListener() {
        mEtContent.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
    }

    private void showCount() {
        // Length counts the characters in the box; for example, 30 typed under a limit of 140
        // shows "30/140".
        mTvCount.setText(mEtContent.length() + "/" + mCount);
    }

    @Override
    public void rightTextClick(View v) {
        // The text is sent as it is; the result arrives later in saveIntroState.
        mPresenter.updateUserProfile(mEtContent.getText().toString());
    }

    @Override
    public void saveIntroState(int errCode, String message) {
        if (errCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("content", mEtContent.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToast(message);
        }
    }
}
