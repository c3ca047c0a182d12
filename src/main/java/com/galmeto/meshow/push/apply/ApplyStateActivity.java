/*
 * Shows the state of a live application, read from the "applystate" extra: -1 or 6 is failed, 0
 * and 5 are waiting, and 7 is passed. updateView picks the title, image, two tip lines and button
 * label; in state 7 it also adds a tappable third tip. The button reapplies by opening
 * ApplyLiveActivity, asks to cancel through showCancelDialog, or asks to start live through
 * showStartLiveDialog, depending on the state at click time. Both dialogs send a request and act
 * only when the error code is 0. The "familyId" and "familyName" extras choose between plain
 * wording and family wording. Every back press returns RESULT_OK.
 */
package com.galmeto.meshow.push.apply;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.net.parser.base.ResultParser;
import com.galmeto.kkcommon.net.task.ResponseCallback;
import com.galmeto.kkcommon.net.task.TaskManager;
import com.galmeto.kkcommon.widget.CommonDialog;
import com.galmeto.meshow.R;
import com.galmeto.meshow.push.apply.request.CancelApplyReq;
import com.galmeto.meshow.push.apply.request.StartLiveReq;
import com.galmeto.meshow.room.util.RoomUtil;

public class ApplyStateActivity extends BaseActivity {
    /**
     * Comparisons against 11222 choose the plain wording; any other id selects the family wording
     * that uses familyName.
     */
    int familyId = 11222;
    private int applyState;// 申请状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_activity_apply_fail);
        applyState = getIntent().getIntExtra("applystate", 0);
        familyId = getIntent().getIntExtra("familyId", 11222);
        // May be null when the extra is absent. In state 7 with a familyId other than 11222 it
        // must be present, because its length sets the span range.
        familyName = getIntent().getStringExtra("familyName");
        updateView();
    }

    private void updateView() {

        findViewById(R.id.title_bar).setBackgroundColor(
                getResources().getColor(R.color.kk_ffffff));
        // An unlisted state such as 3 keeps these defaults: an empty title and button text,
        // contentId 0 and a null tip1.
        String title = "";
        SpannableString tip1 = null;
        // The reason text from the intent is kept for every state except state 0 with a family,
        // where it is cleared.
        String tip2 = getIntent().getStringExtra("checkReason");
        String buttonText = "";
        int contentId = 0;
        if (applyState == -1 || applyState == 6) {
            title = getString(R.string.kk_apply_request_fail_title);
            tip1 = new SpannableString(getString(R.string.kk_apply_request_fail));
            buttonText = getString(R.string.main_apply_live_failed_positive);
            contentId = R.drawable.kk_fail_apply;
        } else if (applyState == 0) {
            if (familyId == 11222)
                tip1 = new SpannableString(getString(R.string.kk_apply_request_coming_new));
            else {
                tip1 = new SpannableString(getString(R.string.kk_apply_request_coming_new));
                tip2 = null;
            }

            buttonText = getString(R.string.kk_family_apply_cancel);
            title = getString(R.string.onlive_wait_room_manager);
            contentId = R.drawable.kk_apply_family_actor;
        } else if (applyState == 7) {
            title = getString(R.string.kk_apply_request_pass_title);
            contentId = R.drawable.kk_apply_pass_icon;
            if (familyId == 11222)
                tip1 = new SpannableString(getString(R.string.kk_apply_request_pass_tip));
            else {
                tip1 = new SpannableString(getString(R.string.kk_apply_request_pass_family_tip, familyName));
                // The colour span starts at index 4 and covers the name's length. For the name
                // "Star" it colours characters 4 to 7, so the format string must place the name at
                // index 4.
                tip1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.kk_ff8400)), 4, 4 + familyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            buttonText = getString(R.string.kk_start_live_soon);
        } else if (applyState == 5) {
            tip1 = new SpannableString(getString(R.string.kk_apply_request_family_coming_new));
            buttonText = getString(R.string.kk_family_apply_cancel);
            title = getString(R.string.onlive_wait_room_manager);
            contentId = R.drawable.kk_apply_family_actor;
        }

        TextView titleTV = (TextView) findViewById(R.id.kk_title_text);
        ImageView contentPic = (ImageView) findViewById(R.id.content_pic);
        titleTV.setText(title);
        contentPic.setImageResource(contentId);
        TextView tip1TV = (TextView) findViewById(R.id.tip1);
        // TextUtils.isEmpty also accepts null, so an empty tip keeps whatever text the layout
        // already has.
        if (!TextUtils.isEmpty(tip1))
            tip1TV.setText(tip1);
        TextView tip2TV = (TextView) findViewById(R.id.tip2);
        if (!TextUtils.isEmpty(tip2)) {
            tip2TV.setText(tip2);
        }
        TextView tip3TV = (TextView) findViewById(R.id.tip3);
        if (applyState == 7) {
            String tip3 = getString(R.string.kk_apply_request_pass_tip3);
            SpannableString tip3Spanable = new SpannableString(tip3);
            // The fixed range 5 to 9 (end exclusive) turns characters 5 to 8 into a link that
            // opens the reset dialog. The indices must match the text of
            // kk_apply_request_pass_tip3.
            tip3Spanable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    showCancelDialog(R.string.kk_apply_reset_request);
                }
            }, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tip3Spanable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.kk_ff8400)), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip3TV.setText(tip3Spanable);
            tip3TV.setVisibility(View.VISIBLE);
            // A ClickableSpan receives taps only when LinkMovementMethod is set on the TextView.
            tip3TV.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            tip3TV.setVisibility(View.GONE);
        Button applyBT = (Button) findViewById(R.id.btn_apply);
        applyBT.setText(buttonText);
        applyBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time. The reapply branch closes this screen after
                // opening the form.
                if (applyState == -1 || applyState == 6) {// 重新申请
                    Intent intent = new Intent(ApplyStateActivity.this,
                            ApplyLiveActivity.class);
                    startActivity(intent);
                    finish();
                } else if (applyState == 0 || applyState == 5) {// 取消申请
                    showCancelDialog(R.string.kk_apply_cancel_request);
                } else if (applyState == 7) {// 立即开始
                    showStartLiveDialog();
                }
            }
        });
        findViewById(R.id.left_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    String familyName;

    private void showStartLiveDialog() {
        CommonDialog.Builder dialog = new CommonDialog.Builder(this);
        // The family message is used only when a name is present and the id is not 11222.
        if (TextUtils.isEmpty(familyName) || familyId == 11222)
            dialog.setMessage(getString(R.string.kk_apply_no_family_startplay));
        else
            dialog.setMessage(getString(R.string.kk_apply_family_startplay, familyName));

        dialog.setPositiveButton(getString(R.string.kk_ok), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                TaskManager.getInstance().addTask(new StartLiveReq(ApplyStateActivity.this, new ResponseCallback<ResultParser>() {
                    @Override
                    public void onResponse(ResultParser t) throws Exception {
                        // Any non-zero code leaves the screen open with no message.
                        if (t.getErrorCode() == 0) {
                            RoomUtil.startLive(ApplyStateActivity.this);
                            finish();
                        }
                    }
                }));
            }
        });
        dialog.setNegativeButton(getString(R.string.kk_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so the user must pick OK or Cancel to close the dialog.
        dialog.setCancelable(false);
        dialog.create().show();

    }

    /**
     * resId only changes the prompt; cancelling and resetting both send the same CancelApplyReq.
     */
    private void showCancelDialog(int resId) {
        CommonDialog.Builder dialog = new CommonDialog.Builder(this);
        dialog.setMessage(getString(resId));
        dialog.setPositiveButton(getString(R.string.kk_ok), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                TaskManager.getInstance().addTask(new CancelApplyReq(ApplyStateActivity.this, new ResponseCallback<ResultParser>() {
                    @Override
                    public void onResponse(ResultParser t) throws Exception {
                        if (t.getErrorCode() == 0) {
                            // Writes -100 into ApplyManager's shared applyStatus field before
                            // leaving.
                            ApplyManager.getInstance().applyStatus = -100;
                            onBackPressed();
                        }
                    }
                }));
            }
        });
        dialog.setNegativeButton(getString(R.string.kk_cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, including after a cancel, so the caller cannot
        // tell from the result code why the screen closed.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
