/*
 * Collects a phone number, inserting spaces as it is typed so it reads as groups of 3, 4 and 4
 * digits, then requests an SMS verification code whose kind depends on the phoneSmsType extra:
 * 40000010, 40000019, or, for any other value including the default 0, phone binding. The request
 * goes through RequestTaskManager, and its outcome arrives later through the MessageCenter
 * listener, which is registered only between onResume and onPause. A successful send result opens
 * VerifyCodeActivity for a result, forwarding the caller's extras, and this screen finishes once
 * that activity returns RESULT_OK. The ActionDispatcher callback registered in onCreate lets one
 * response type close the screen at any time.
 */
package com.galmeto.meshow.retrievepw;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.kkcommon.activity.FromWhereActivity;
import com.galmeto.kkcommon.activity.callback.BaseActivityCallback;
import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageCenter;
import com.galmeto.kkcommon.net.ErrorCodeUtil;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.net.callback.ActionDispatcher;
import com.galmeto.kkcommon.net.callback.ResponseCallback;
import com.galmeto.kkcommon.net.http.response.HttpResponse;
import com.galmeto.kkcommon.util.StatUtil;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.kkcommon.widget.KKDialog;
import com.galmeto.meshow.R;
import com.galmeto.meshow.room.request.RequestFactory;
import com.galmeto.meshow.room.request.RequestTaskManager;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 */
public class ForgotPassWordActivity extends FromWhereActivity implements MessageCenter.MessageListener, ResponseCallback<HttpResponse> {
    /**
     * Request code passed to startActivityForResult for VerifyCodeActivity and checked again in
     * onActivityResult.
     */
    private final int requestCode = 5;
    private EditText phoneInput;
    private Button nextButton;
    private ImageButton deleteButton;
    /**
     * Key returned by MessageCenter.addListener; null means not registered, which the handler,
     * onPause and onResume all test before acting.
     */
    private String msgRegistration;
    private String phoneNumber;
    private RequestTaskManager requestHelper = new RequestTaskManager();
    /**
     * Built with the activity on the main thread, so its messages are dispatched by the main
     * looper.
     */
    private WeakActivityHandler handler = new WeakActivityHandler(this);
    /**
     * Read from the phoneSmsType extra; 40000010 and 40000019 select the two special flows, and
     * every other value means binding.
     */
    private int smsType;
    private ProgressDialog progressDialog;
    /**
     * Key from ActionDispatcher.addCallback in onCreate, used to unregister in onDestroy.
     */
    String listenKey;


    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity
     * reachable; a message that arrives after the activity is collected is dropped.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<ForgotPassWordActivity> mActivity;

        public WeakActivityHandler(ForgotPassWordActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * For what 2 it unregisters the MessageCenter listener and clears the key, so a later
         * onResume registers again.
         */
        @Override
        public void dispatchMessage(Message msg) {
            ForgotPassWordActivity ac = mActivity.get();
            if (ac != null) {
                switch (msg.what) {
                    case 2:
                        if (ac.msgRegistration != null) {
                            MessageCenter.getInstance().removeListener(ac.msgRegistration);
                            ac.msgRegistration = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.kk_user_forgetpw);
        // A missing extra yields 0, which initViews and submitPhone treat as the bind-phone case.
        smsType = getIntent().getIntExtra("phoneSmsType", 0);
        listenKey = ActionDispatcher.getInstance().addCallback(this);
        initViews();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        TextView titleView = findViewById(R.id.kk_title_text);
        TextView helpView = findViewById(R.id.forgetHelpView);
        View songService =  findViewById(R.id.song_service);
        //判断是找回密码(40000010)、手机认证(40000019)还是绑定手机（更改标题、提示，以及客服电话）
        if (smsType == 40000010) {
            titleView.setText(R.string.forget);
            helpView.setText(R.string.forget_help);
        } else if (smsType == 40000019) {
            titleView.setText(R.string.kk_phone_identify);
            helpView.setText(R.string.bind_phone_help);
            songService.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.more_count_bind_phone);
            helpView.setText(R.string.bind_phone_help);
            songService.setVisibility(View.GONE);
        }
        //添加左上角图标点击事件
        ImageView back = (ImageView) findViewById(R.id.left_bt);
        // Marks backClicked on the inherited callback, which must be a BaseActivityCallback or the
        // cast throws, then leaves the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivityCallback) callback).backClicked.set(true);
                onBackPressed();
                finish();
            }
        });
        findViewById(R.id.right_bt).setVisibility(View.GONE);
        //提交手机号码
        nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone();
            }
        });
        phoneInput = (EditText) findViewById(R.id.edt_input);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setHint(R.string.enter_phone);
        // 13 characters fit 11 digits plus the two separators the watcher inserts, e.g. '123 4567
        // 8901'.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        //清空手机号码
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInput.setText("");
            }
        });
        //监听输入手机号码过程
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // size is the length after the change, and count == 1 means exactly one character
                // was typed. Each setText below re-enters this watcher with count equal to the
                // whole new length, so those nested calls skip this branch.
                int size = s.toString().length();
                if (count == 1) {
                    // Typing the 3rd or 8th character appends a separator, e.g. '123' becomes '123
                    // ', and the cursor moves to the end.
                    if (size == 3 || size == 8) {
                        phoneInput.setText(s + " ");
                        phoneInput.setSelection(phoneInput.getText().toString().length());
                    }
                    // A character typed at index 3 or 8, where a separator belongs, is moved
                    // behind a new one, e.g. '123' that lost its space plus a typed '4' becomes
                    // '123 4'.
                    if (start == 3) {
                        phoneInput.setText(s.subSequence(0, 3) + " "
                                + s.toString().substring(3).trim());
                        phoneInput.setSelection(phoneInput.getText().toString().length());
                    }
                    if (start == 8) {
                        phoneInput.setText(s.subSequence(0, 8) + " "
                                + s.toString().substring(8).trim());
                        phoneInput.setSelection(phoneInput.getText().toString().length());
                    }
                } else {
                    // A deletion or multi-character edit starting at index 4 or 9, the first digit
                    // after a separator, trims the text, so erasing that digit also drops the
                    // trailing space: '123 4' becomes '123 ' and then '123'.
                    if (start == 9) {
                        phoneInput.setText(phoneInput.getText().toString().trim());
                        phoneInput.setSelection(phoneInput.getText().toString().length());
                    }
                    if (start == 4) {
                        phoneInput.setText(phoneInput.getText().toString().trim());
                        phoneInput.setSelection(phoneInput.getText().toString().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // inputCode is the number without separators, sent with the stat event once the
                // field is full.
                String inputCode = s.toString().replaceAll(" +", "");
                updateNextButton();
                if (phoneInput.getText().length() == 13) {
                    StatUtil.sendEventWithValue("26", "2602", inputCode);
                }
            }
        });
    }

    /**
     * Next is enabled only at exactly 13 characters, the cap set by the length filter; any shorter
     * entry disables it.
     */
    private void updateNextButton() {
        if (phoneInput.getText().length() == 13) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    protected void submitPhone() {
        // The dialog stays up until onMsg receives any message, because hideProgress runs there
        // before the type check.
        showProgress(getString(R.string.verify_code_submit));
        // Strips the separators, so '123 4567 8901' is sent as '12345678901'.
        phoneNumber = phoneInput.getText().toString().replaceAll(" +", "");
        HttpTask req = null;
        // The second argument follows smsType: 2 for 40000010, 20 for 40000019, 4 otherwise.
        // VerifyCodeActivity.sendVerifyCode uses the same mapping for resends.
        if (smsType == 40000010) {
            req = RequestFactory.getInstance().sendVerifyCode(phoneNumber, 2);
        } else if (smsType == 40000019) {
            req = RequestFactory.getInstance().sendVerifyCode(phoneNumber, 20);
        } else {
            req = RequestFactory.getInstance().sendVerifyCode(phoneNumber, 4);
        }
        if (req != null) {
            // No result is returned here; onMsg reacts to the 10001022 message type, which
            // VerifyCodeActivity labels as the send-code result.
            requestHelper.addTask(req);
        }
        ToastUtil.hideSoftInput(ForgotPassWordActivity.this, phoneInput);
        StatUtil.sendEvent((Context) null, "26", "2603");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestHelper.release();
        ActionDispatcher.getInstance().removeCallback(listenKey);
        ActionDispatcher.getInstance().removeCallback(listenKey);
    }

    @Override
    protected void onPause() {
        // Because the listener is removed while paused, messages produced while VerifyCodeActivity
        // is on top, such as its resend results, do not reach this activity.
        if (msgRegistration != null) {
            MessageCenter.getInstance().removeListener(msgRegistration);
            msgRegistration = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The page id is set before super.onResume, so anything in the base class's onResume that
        // reads it already sees '26'.
        BaseActivityCallback.currentPage = "26";
        super.onResume();
        // Registers only when no key is held, which keeps this activity to at most one
        // registration.
        if (msgRegistration == null) {
            msgRegistration = MessageCenter.getInstance().addListener(ForgotPassWordActivity.this);
        }
    }

    @Override
    public void onMsg(AppMessage st) {
        hideProgress();
        // Only 10001022 results are acted on; any other type just closes the progress dialog.
        if (st.getType() == 10001022) {
            int retCode = st.getRetCode();
            if (retCode == 0) {
                // Forwards the number from the message content rather than from the field, along
                // with smsType and the caller's roomId, backclass, applyStatus and loginFrom
                // extras, each with its default.
                Intent i = new Intent(this, VerifyCodeActivity.class);
                i.putExtra("phone", st.getContent());
                i.putExtra("phoneSmsType", smsType);
                i.putExtra("roomId", getIntent().getLongExtra("roomId", -1));
                i.putExtra("backclass", getIntent().getStringExtra("backclass"));
                i.putExtra("applyStatus", getIntent().getIntExtra("applyStatus", 0));
                i.putExtra("loginFrom", getIntent().getStringExtra("loginFrom"));
                startActivityForResult(i, requestCode);
                // The unregistering is queued through the handler, so it runs in a later pass of
                // the main looper rather than inside this callback.
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } else if (retCode == 1220009 && smsType != 40000010) {
                // Not cancelable and not closed by an outside touch, so only the positive button
                // dismisses it.
                KKDialog.AlertDialogBuilder builder = new KKDialog.AlertDialogBuilder(ForgotPassWordActivity.this);
                builder.setCancelable(false);
                if (smsType == 40000010) {

                } else if (smsType == 40000019) {
                    builder.setTitle(R.string.kk_phone_identify_failed);
                    builder.setMessage(R.string.identify_phone_count_limit);
                } else {
                    builder.setTitle(R.string.bind_phone_failed);
                    builder.setMessage(R.string.bind_phone_count_limit);
                }
                builder.setPositiveButton(R.string.kk_know, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCanceledOnTouchOutside(false);
                builder.create().show();
            }  else if (retCode == 1220011) {
                if (smsType == 40000010) {
                } else {
                }
            } else {
                // Any other code is shown as the text ErrorCodeUtil maps it to.
                ToastUtil.showToast(ForgotPassWordActivity.this, ErrorCodeUtil.getErrorMessage(retCode));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VerifyCodeActivity sets RESULT_OK after a successful check when it finishes itself, and
        // that result closes this screen as well.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            String className = getIntent().getStringExtra("backclass");
            if (!TextUtils.isEmpty(className) && TextUtils.equals(className, "ApplyLiveHelper")) {
                ForgotPassWordActivity.this.finish();
            } else {
                ForgotPassWordActivity.this.finish();
            }
        }
    }

    /**
     * The message text takes effect only on the first call, because createProgressDialog reuses an
     * existing dialog.
     */
    public void showProgress(String msg) {
        createProgressDialog(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void createProgressDialog(String msg) {
        // Builds one dialog per activity on first use; later calls leave its title and message
        // unchanged.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(msg);
            progressDialog.setTitle(R.string.app_name);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }


    @Override
    public void onResponse(HttpResponse httpResponse) {
        // An ActionDispatcher response of type -65528 closes this screen; all other responses are
        // ignored.
        if (httpResponse.getType() == -65528) {
            ForgotPassWordActivity.this.finish();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
