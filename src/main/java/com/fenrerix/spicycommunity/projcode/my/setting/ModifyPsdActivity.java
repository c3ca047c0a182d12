/*
 * Password-change screen: the user enters the old password, a new one and a confirmation, may pick
 * a security question and type an answer, and submits through ModifyPsdPresenter.updatePsd. The
 * submit button starts disabled. A content watcher enables it only while all three password fields
 * are filled, the new password passes pwdOk and it matches the confirmation. On submit the match
 * is checked again on trimmed text. On success the stored user info is cleared, MainActivity opens
 * and this screen finishes; any error shows a generic network-error toast.
 */
package com.fenrerix.spicycommunity.projcode.my.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.setting.presenter.ModifyPsdPresenter;
import com.fenrerix.spicycommunity.projcode.my.setting.view.ModifyPsdView;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmailTextView;
import com.fenrerix.spicycommunity.widget.PasswordEditText;
import com.fenrerix.spicycommunity.widget.popupwindow.QuestionListDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class ModifyPsdActivity extends TBaseActivity<ModifyPsdPresenter> implements ModifyPsdView, View.OnFocusChangeListener {

    @BindView(R.id.modify_psd_old)
    PasswordEditText modifyPsdOld;
    @BindView(R.id.modify_psd_new)
    PasswordEditText modifyPsdNew;
    @BindView(R.id.modify_psd_sure)
    PasswordEditText modifyPsdSure;
    @BindView(R.id.modify_psd_emial)
    EmailTextView modifyPsdEmial;
    @BindView(R.id.activity_modify_psd)
    LinearLayout activityModifyPsd;
    @BindView(R.id.tv_safety_qusetion)
    TextView mTvSafetyQuestion;
    @BindView(R.id.log_safety_question)
    DeleteEditText mLogSafetyQuestion;
    @BindView(R.id.iv_safety_icon)
    ImageView mIvSafetyIcon;
    @BindView(R.id.iv_safety_arrow)
    ImageView mIvSafetyArrow;
    @BindView(R.id.ll_password_old)
    LinearLayout mLlPwdOld;
    @BindView(R.id.ll_pwd_new)
    LinearLayout mLlPwdNew;
    @BindView(R.id.ll_password_new_again)
    LinearLayout mLlPwdNewAgain;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Index of the chosen security question as reported by the dialog. It stays 0 until an item is
     * picked, and picking the first item also gives 0. It is sent as text in the update array.
     */
    private int question_id = 0;
    /**
     * Created on the first tap of the question row and reused for later taps.
     */
    private QuestionListDialog questionListDialog;
    private boolean canSave = false;

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_modify_psd;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The answer field stays disabled until a question is chosen in the dialog.
        mLogSafetyQuestion.setEnabled(false);
        // Submit starts disabled; only the watcher set up in initListener turns it on.
        setRightTextClickState(false);
    }

    /**
     * Runs from the submit button. Passwords are trimmed before comparison, so "abc " and "abc"
     * count as equal here, while the watcher compares untrimmed text and would keep submit
     * disabled for that pair.
     */
    @Override
    protected void setRightTextClick(View v) {
        super.setRightTextClick(v);
        String oldpassword = modifyPsdOld.getText().toString().trim();
        String newpassword = modifyPsdNew.getText().toString().trim();
        String newpassword2 = modifyPsdSure.getText().toString().trim();
        modifyPsdEmial.getText().toString();
        if (!newpassword.equals(newpassword2)) {
            ToastUtils.showToast(R.string.alert_two_password_same);
        } else {
            //重置项目密码
            String[] data = {oldpassword, newpassword, newpassword2, "" + question_id, mLogSafetyQuestion.getText().toString()};
            // The array order is fixed: old, new, confirmation, question index as text, then the
            // untrimmed answer; the presenter receives the values in this order.
            mPresenter.updatePsd(data);
        }
    }

    @Override
    protected void initListener() {
        // The three password fields report focus to onFocusChange, which highlights their wrapper
        // rows.
        modifyPsdOld.setOnFocusChangeListener(this);
        modifyPsdNew.setOnFocusChangeListener(this);
        modifyPsdSure.setOnFocusChangeListener(this);
        //设定输入框变化监听
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean has) {
                if (has) {
                    // Submit is enabled only when all three fields are filled, the new password
                    // passes pwdOk and the new and confirmation texts are identical. For example,
                    // "abc123" against "abc12" keeps it disabled until the last character matches.
                    if (modifyPsdNew.pwdOk() && TextUtils.equals(modifyPsdNew.getText(), modifyPsdSure.getText())) {
                        setRightTextClickState(true);
                        return;
                    }
                    setRightTextClickState(false);
                } else
                    setRightTextClickState(false);
            }
        }, modifyPsdOld, modifyPsdNew, modifyPsdSure);

    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    /**
     * Also called from initView, so the button is disabled before any input.
     */
    @Override
    public void setRightTextClickState(boolean canClick) {
        mBtnSubmit.setEnabled(canClick);
    }

    @Override
    public void result(Bean bean) {
        // User info is cleared before MainActivity is started, so the next screen starts with no
        // stored user.
        UserInfoManager.clearUserInfo(ModifyPsdActivity.this);
        StartActivityUtils.StartActivity(ModifyPsdActivity.this, MainActivity.class);
        ModifyPsdActivity.this.finish();
    }

    @Override
    public void error(String errorString) {
        // The passed errorString is not shown; every failure gives the same network-error text.
        ToastUtils.showToast(getResourcesString(R.string.data_neterror));
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new ModifyPsdPresenter(this);
        return null;
    }

    /**
     * The binder forwards all three clickable views here, and the switch routes each one by id.
     */
    @OnClick({R.id.tv_safety_qusetion, R.id.btn_submit, R.id.tv_find_pwd})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.tv_safety_qusetion:
                initSpinner();
                break;
            case R.id.btn_submit:
                setRightTextClick(view);
                break;
            case R.id.tv_find_pwd:
                //跳转忘记密码
                bundle = new Bundle();
                // Opens the find-password page in WebActivity, passing its address under the
                // "string_data" key.
                bundle.putString("string_data",
                        "https://wap1.forum.example/plugin.php?id=qianfan:findpwd&r=findpwd/index");
                StartActivityUtils.StartActivity(bundle, this, WebActivity.class);
                break;
        }
    }

    /**
     * Shows the question list below the row on each tap. The selection text view and the open and
     * dismiss listeners are set again on every call, after the dialog is shown.
     */
    private void initSpinner() {
        if (questionListDialog == null) {
            questionListDialog = new QuestionListDialog(this, new QuestionListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    // The index is stored as question_id and the answer field is unlocked.
                    question_id = position;
                    mLogSafetyQuestion.setEnabled(true);
                }
            });
        }
        //设置下拉框的显示位置
        questionListDialog.showPopAsDropDown(mTvSafetyQuestion, 0, 0, Gravity.BOTTOM);
        questionListDialog.setmSelectionTV(mTvSafetyQuestion);
        // The open and dismiss callbacks flip the arrow and icon through setSpinnerState, so they
        // track whether the list is showing.
        questionListDialog.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
            @Override
            public void onDismiss() {
                setSpinnerState(false);
            }
        });

        questionListDialog.setOnOnOpenDialogListener(new BasePopupWindow.OnOpenDialogListener() {
            @Override
            public void onOpen() {
                setSpinnerState(true);
            }
        });
    }

    /**
     * true means the list is open (up arrow, red icon); false restores the down arrow and grey
     * icon.
     */
    private void setSpinnerState(boolean focus) {
        if (focus) {
            mIvSafetyArrow.setImageResource(R.mipmap.register_arrow_up);
            mIvSafetyIcon.setImageResource(R.mipmap.register_question_red);
        } else {
            mIvSafetyArrow.setImageResource(R.mipmap.register_arrow);
            mIvSafetyIcon.setImageResource(R.mipmap.register_question_grey);
        }

    }

    /**
     * Swaps the background of the row that wraps each password field between edit_focus and
     * edit_unfocus, so the highlight appears on the whole row instead of only the text field.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.modify_psd_old:
                if (hasFocus) {
                    mLlPwdOld.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mLlPwdOld.setBackgroundResource(R.drawable.edit_unfocus);
                }
                break;
            case R.id.modify_psd_new:
                if (hasFocus) {
                    mLlPwdNew.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mLlPwdNew.setBackgroundResource(R.drawable.edit_unfocus);
                }
                break;
            case R.id.modify_psd_sure:
                if (hasFocus) {
                    mLlPwdNewAgain.setBackgroundResource(R.drawable.edit_focus);
                } else {
                    mLlPwdNewAgain.setBackgroundResource(R.drawable.edit_unfocus);
                }
                break;
        }
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        return true;
    }
}
