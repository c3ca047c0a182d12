/*
 * Lets the user enter a 6-digit SMS code for the number in the phone extra, submit it for
 * checking, and request a new code after a 60-second countdown. A daemon Timer ticks once a second
 * off the main thread and posts to countdownHandler, which makes every change to the resend
 * button. Send and check requests go through RequestTaskManager, and their results arrive as
 * AppMessages in onMsg while the activity is resumed. The smsType read from phoneSmsType chooses
 * the request variants, the dialog texts and what a successful check does: hand off to the
 * live-apply check, open a room for roomId, or return RESULT_OK to the caller.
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
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageCenter;
import com.galmeto.kkcommon.net.ErrorCodeUtil;
import com.galmeto.kkcommon.net.HttpTask;
import com.galmeto.kkcommon.net.callback.ActionDispatcher;
import com.galmeto.kkcommon.net.callback.ResponseCallback;
import com.galmeto.kkcommon.net.http.response.HttpResponse;
import com.galmeto.kkcommon.util.ToastUtil;
import com.galmeto.kkcommon.widget.KKDialog;
import com.galmeto.meshow.R;
import com.galmeto.meshow.push.apply.ApplyLiveManager;
import com.galmeto.meshow.room.request.RequestFactory;
import com.galmeto.meshow.room.request.RequestTaskManager;
import com.galmeto.meshow.room.util.RoomNavigator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HandlerLeak is suppressed because countdownHandler is an anonymous inner Handler that refers to
 * the activity; the timer that feeds it is cancelled in onDestroy.
 */
@SuppressLint("HandlerLeak")
public class VerifyCodeActivity extends BaseActivity implements MessageCenter.MessageListener, ResponseCallback<HttpResponse> {
    private EditText codeInput;
    private Button nextButton;
    private ImageButton deleteButton;
    private Button getCodeButton;
    private String msgRegistration;
    private RequestTaskManager requestHelper = new RequestTaskManager();
    private String phone;
    private int smsType;
    private ProgressDialog progressDialog;
    /**
     * Recreated by each startCountTime call; onDestroy cancels the latest one.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left, decremented only on the timer thread and sent to the handler as text.
     */
    private int time;
    /**
     * Countdown length in seconds, used on entry and after every successful resend.
     */
    private int count = 60;
    String listenKey;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.kk_user_verifycode);
        smsType = getIntent().getIntExtra("phoneSmsType", 0);
        // Key from ActionDispatcher.addCallback, removed in onDestroy.
        listenKey = ActionDispatcher.getInstance().addCallback(this);
        initViews();
        // The countdown starts on entry, matching the code ForgotPassWordActivity requested just
        // before opening this screen.
        startCountTime(count);
    }

    private void startCountTime(int time) {
        this.time = time;
        // A daemon timer, so its thread does not keep the process alive. The first run comes at
        // delay 0, so with 60 the button shows 59 at once and re-enables on the 60th run, about 59
        // seconds later.
        timer = new Timer(true);
        timer.schedule(getTimerTask(), 0, 1000);
    }

    private TimerTask getTimerTask() {
        // Cancelling the previous task leaves at most one task from this method still scheduled
        // when a new one is built.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            public void run() {
                // Runs on the timer thread and only posts messages; all view changes happen in
                // countdownHandler on the main thread.
                time--;
                if (time == 0) {
                    Message msg = new Message();
                    msg.what = 2;
                    countdownHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = "" + time;
                    countdownHandler.sendMessage(msg);
                }
            }
        };
        return task;
    }

    /**
     * Created on the main thread with the activity, so handleMessage runs there. what 1 carries
     * the remaining seconds in obj; what 2 has no obj, so state is null and unused.
     */
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String state = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    getCodeButton.setText(state + getString(R.string.again_verify_code));
                    getCodeButton.setEnabled(false);
                    break;
                case 2:
                    getCodeButton.setText(R.string.get_verify_code_ret);
                    getCodeButton.setEnabled(true);
                    // Stopping the timer at zero keeps time from going negative; a resend starts a
                    // fresh timer.
                    timer.cancel();
                    break;
            }
        }

    };

    @SuppressLint("WrongViewCast")
    private void initViews() {
        TextView titleView = findViewById(R.id.kk_title_text);
        nextButton = (Button) findViewById(R.id.nextButton);
        //判断是否为找回密码(40000010)，否则更改按钮文字
        titleView.setText(R.string.task_vevify_input);
        // Only the forgot-password flow keeps the layout's default label on Next.
        if (smsType != 40000010) {
            nextButton.setText(R.string.task_verify_complete);
        }
        //添加左上角返回图标消息
        ImageView back = (ImageView) findViewById(R.id.left_bt);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.right_bt).setVisibility(View.INVISIBLE);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        phone = getIntent().getStringExtra("phone");
        codeInput = (EditText) findViewById(R.id.edt_input);
        codeInput.requestFocus();
        // The phone input type gives a dial-style keypad, which can still enter non-digits such as
        // '+'; the watcher below removes those.
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setHint(R.string.verify_code6);

        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open, so it appears here
        // only if it was hidden, as ForgotPassWordActivity leaves it after a submit.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeInput.setText("");
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            // text holds what onTextChanged saw, and afterTextChanged reads it again to check the
            // length.
            private CharSequence text;
            private int selectionEnd;
            private int selectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2, int arg3) {
                text = s;
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The character to drop is taken to be the one just before the cursor. Each branch
                // deletes that range, writes the text back and puts the cursor one place left, and
                // each of these edits re-enters this watcher.
                selectionStart = codeInput.getSelectionStart();
                selectionEnd = codeInput.getSelectionEnd();
                // Over six characters, the typed one is removed, e.g. a 7th digit at the end of
                // '123456' leaves '123456' with the cursor at 6.
                if (text.length() > 6) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    codeInput.setText(editable);
                    codeInput.setSelection(tempSelection);
                } else if (text.length() == 6) {
                    nextButton.setEnabled(true);
                    if (!isDigits(editable.toString())
                            && editable.length() > 0) {
                        editable.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart - 1;
                        codeInput.setText(editable);
                        codeInput.setSelection(tempSelection);
                    }
                } else {
                    nextButton.setEnabled(false);
                    if (!isDigits(editable.toString())
                            && editable.length() > 0) {
                        editable.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart - 1;
                        codeInput.setText(editable);
                        codeInput.setSelection(tempSelection);
                    }
                }
            }

            // Whole-string match against digits only, so '12a' fails and '' passes.
            public boolean isDigits(String vcode) {
                Pattern VCODE_REG = Pattern.compile("[0-9]*");
                Matcher matcher = VCODE_REG.matcher(vcode);
                return matcher.matches();
            }
        });
        getCodeButton = (Button) findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }

    /**
     * Uses the same smsType-to-argument mapping as ForgotPassWordActivity.submitPhone. No progress
     * dialog is shown, and a successful send restarts the countdown in onMsg.
     */
    protected void sendVerifyCode() {
        HttpTask req = null;
        if (smsType == 40000010) {
            req = RequestFactory.getInstance().sendVerifyCode(phone, 2);
        } else if (smsType == 40000019) {
            req = RequestFactory.getInstance().sendVerifyCode(phone, 20);
        } else {
            req = RequestFactory.getInstance().sendVerifyCode(phone, 4);
        }
        if (req != null) {
            requestHelper.addTask(req);
        }
    }

    protected void submitCode() {
        // Sent as typed; the watcher has already limited it to at most six digits.
        String phoneCode = codeInput.getText().toString();
        ToastUtil.hideSoftInput(VerifyCodeActivity.this, codeInput);
        showProgress(getString(R.string.verify_code_submit));
        HttpTask req = null;

        // Each flow uses its own check request; binding also sends the roomId extra, which is -1
        // when absent.
        if (smsType == 40000010) {
            req = RequestFactory.getInstance().checkForgetPwdCode(phone, phoneCode);
        } else if (smsType == 40000019) {
            req = RequestFactory.getInstance().checkIdentifyPhoneCode(phone, phoneCode);
        } else {
            long roomId = getIntent().getLongExtra("roomId", -1);
            req = RequestFactory.getInstance().checkBindPhoneCode(phone, phoneCode, roomId);
        }

        if (req != null) {
            requestHelper.addTask(req);
        }
    }

    @Override
    protected void onPause() {
        // A listener is registered only while the activity is resumed, so results that arrive
        // while another screen is on top are not handled here.
        MessageCenter.getInstance().removeListener(msgRegistration);
        msgRegistration = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        msgRegistration = MessageCenter.getInstance().addListener(VerifyCodeActivity.this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActionDispatcher.getInstance().removeCallback(listenKey);
        requestHelper.release();
        // onCreate always creates a timer, so timer is non-null here.
        timer.cancel();
    }

    @Override
    public void onMsg(AppMessage st) {
        // Every message closes the progress dialog, including types that this method otherwise
        // ignores.
        hideProgress();
        if (st.getType() == 40000010) {
        } else if (st.getType() == 10001022) {//发送手机验证码
            int retCode = st.getRetCode();
            if (retCode == 0) {
                // A successful resend restarts the 60-second countdown, which disables the button
                // again on the first tick.
                startCountTime(count);
            } else if (retCode == 1220009) {//次数限制
                // The title and message follow smsType, and here the forgot-password flow has its
                // own texts. In ForgotPassWordActivity, a limit in that flow is only toasted.
                KKDialog.AlertDialogBuilder builder = new KKDialog.AlertDialogBuilder(VerifyCodeActivity.this);
                builder.setCancelable(false);
                if (smsType == 40000010) {
                    builder.setTitle(R.string.forget_phone_failed);
                    builder.setMessage(R.string.forget_phone_count_limit);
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
            } else {
                ToastUtil.showToast(VerifyCodeActivity.this, ErrorCodeUtil.getErrorMessage(retCode));
            }
        } else if (st.getType() == 10001018) {//校验手机验证码
            int retCode = st.getRetCode();
            // backclass decides the exit: 'ApplyLiveHelper' hands off to ApplyLiveManager, any
            // other non-null value keeps this screen open, and null falls back to roomId.
            if (retCode == 0) {
                ToastUtil.showToast(VerifyCodeActivity.this, getString(R.string.more_count_bind_success_phone));
                long roomId = getIntent().getLongExtra("roomId", -1);
                String className = getIntent().getStringExtra("backclass");
                if (className != null) {
                    if (TextUtils.equals(className, "ApplyLiveHelper")) {
                        // RESULT_OK is set before checkApply, so the caller receives it whenever
                        // gotoLive later finishes this activity.
                        setResult(RESULT_OK);
                        ApplyLiveManager.getInstance().checkApply(this, new ApplyLiveManager.GotoLiveListener() {
                            @Override
                            public void gotoLive() {
                                RoomNavigator.startLiveActivity(VerifyCodeActivity.this);
                                finish();
                            }
                        }, true);
                    }
                } else {
                    // A positive roomId opens the room activity, found by class name, with
                    // CLEAR_TOP; this path neither calls finish nor sets a result.
                    if (roomId > 0) {
                        try {
                            Intent imuch = new Intent(VerifyCodeActivity.this, Class.forName("com.galmeto.kkcommon.activity.KKRoomActivity"));
                            imuch.putExtra("roomId", roomId);
                            imuch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ToastUtil.launchActivity(VerifyCodeActivity.this, imuch);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no backclass and no room, returning RESULT_OK also makes
                        // ForgotPassWordActivity finish in its onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else if (retCode == 1180104) {
                // This code gets a long toast; any other failure gets a short one.
                ToastUtil.showLongToast(this, ErrorCodeUtil.getErrorMessage(retCode));
            } else {
                ToastUtil.showToast(VerifyCodeActivity.this, ErrorCodeUtil.getErrorMessage(retCode));
            }
        } else if (st.getType() == 40000019) {
            // Unlike the 10001018 branch, a non-null backclass other than 'ApplyLiveHelper' falls
            // through to the roomId rule. For example, backclass 'X' with roomId -1 returns
            // RESULT_OK and finishes here, but leaves the screen open there.
            int retCode = st.getRetCode();
            if (retCode == 0) {
                ToastUtil.showToast(VerifyCodeActivity.this, getString(R.string.more_count_identify_success_phone));
                long roomId = getIntent().getLongExtra("roomId", -1);
                String className = getIntent().getStringExtra("backclass");
                if (className != null && TextUtils.equals(className, "ApplyLiveHelper")) {
                    setResult(RESULT_OK);
                    ApplyLiveManager.getInstance().checkApply(this, new ApplyLiveManager.GotoLiveListener() {
                        @Override
                        public void gotoLive() {
                            RoomNavigator.startLiveActivity(VerifyCodeActivity.this);
                            finish();
                        }
                    }, true);
                } else {
                    if (roomId > 0) {
                        try {
                            Intent imuch = new Intent(VerifyCodeActivity.this, Class.forName("com.galmeto.kkcommon.activity.KKRoomActivity"));
                            imuch.putExtra("roomId", roomId);
                            imuch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ToastUtil.launchActivity(VerifyCodeActivity.this, imuch);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            } else if (retCode == 1440005) {
                // Code 1440005 gets a long toast; any other failure gets a short one.
                ToastUtil.showLongToast(this, ErrorCodeUtil.getErrorMessage(retCode));
            } else {
                ToastUtil.showToast(VerifyCodeActivity.this, ErrorCodeUtil.getErrorMessage(retCode));
            }
        }
    }

    /**
     * The message text takes effect only when the dialog is first created; later calls reuse the
     * dialog unchanged.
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
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(msg);
            progressDialog.setTitle(R.string.app_name);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onResponse(HttpResponse httpResponse) {
        // An ActionDispatcher response of type -65528 closes this screen; other responses are
        // ignored.
        if (httpResponse.getType() == -65528) {
            VerifyCodeActivity.this.finish();
            return;
        }
    }

}
