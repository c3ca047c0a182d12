/*
 * Shows the result screen for a passed live application and lets the user either become a free
 * actor or apply to, or cancel from, a family. The intent extra "apply_status" sets applyMode: 5
 * gives mode 2, 2 gives mode 1, any other value gives mode 0. updateView redraws the layout for
 * the current mode, and the two click handlers send requests whose callbacks change applyMode and
 * redraw, or finish the screen. Both handlers share one lazily built loading dialog: it is shown
 * before each request and hidden first thing in each callback. A Handler posts a delayed close and
 * is cleared in onDestroy.
 */
package com.galmeto.meshow.push.apply;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.kkcommon.AppSetting;
import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.net.parser.base.ResultParser;
import com.galmeto.kkcommon.net.task.MessageDispatcher;
import com.galmeto.kkcommon.net.task.ResponseCallback;
import com.galmeto.kkcommon.net.task.TaskManager;
import com.galmeto.kkcommon.net.task.message.AppMessage;
import com.galmeto.kkcommon.util.ResourceUtil;
import com.galmeto.kkcommon.util.Util;
import com.galmeto.kkcommon.widget.LoadingDialog;
import com.galmeto.meshow.R;
import com.galmeto.meshow.push.apply.request.ApplyFamilyActorReq;
import com.galmeto.meshow.push.apply.request.ApplyFreeActorReq;
import com.galmeto.meshow.push.apply.request.CancelFamilyApplyReq;
import com.galmeto.meshow.push.apply.request.parser.ApplyResultParser;

/**
 * 开始直播页面
 *
 */
public class ApplyPassActivity extends BaseActivity {
    private LoadingDialog loadingDialog;
    private Handler handler;
    /**
     * Defaults to 1 when the extra is missing, which maps to mode 0.
     */
    private int applyStatus = 1;
    private int applyMode = 0;//0:正常态 1、2:家族申请态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_activity_apply_pass);
        // Examples: apply_status 5 gives applyMode 2, 2 gives applyMode 1, and 1 or any other
        // value leaves applyMode 0.
        applyStatus = getIntent().getIntExtra("apply_status", 1);
        if (applyStatus == 5)
            applyMode = 2;
        else if (applyStatus == 2)
            applyMode = 1;

        // Created in onCreate, so it is bound to the main thread's looper and posted runnables can
        // touch the activity.
        handler = new Handler();

        updateView();
    }


    @Override
    protected void onDestroy() {
        // Drops any pending delayed close so it cannot run after the activity is gone; nulling the
        // field also makes the check in the cancel callback skip posting.
        if (null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    private void updateView() {
        // Modes 1 and 2 share the family layout and differ only in which tip lines they show.
        if (applyMode == 2 || applyMode == 1) {//家族申请态
            initTitleBar(ResourceUtil.getString(R.string.kk_request_join_family));
            ((ImageView) findViewById(R.id.status_img)).setImageResource(R.drawable.kk_apply_family_actor);
            ((TextView) findViewById(R.id.free_btn)).setText(R.string.kk_appling_family_cancel);
            findViewById(R.id.family_btn).setVisibility(View.GONE);
            findViewById(R.id.tip_family).setVisibility(View.GONE);
            if (applyMode == 2) {
                ((TextView) findViewById(R.id.main_tip_1)).setText(R.string.kk_appling_family_applying);
                TextView tipTV = (TextView) findViewById(R.id.main_tip_3);
                tipTV.setText(R.string.kk_appling_family_tip1);
                tipTV.setVisibility(View.VISIBLE);

            } else {
                findViewById(R.id.main_tip_1).setVisibility(View.GONE);
                TextView tipTV = (TextView) findViewById(R.id.main_tip_2);
                // Html.fromHtml renders markup stored in the string resource.
                tipTV.setText(Html.fromHtml(getString(R.string.kk_appling_family_tip2)));
                tipTV.setVisibility(View.VISIBLE);

            }
        } else {//正常态
            initTitleBar(ResourceUtil.getString(R.string.main_apply_live_title));
            ((ImageView) findViewById(R.id.status_img)).setImageResource(R.drawable.kk_apply_pass_icon);
            ((TextView) findViewById(R.id.free_btn)).setText(R.string.kk_apply_become_free_actor);
            findViewById(R.id.family_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.tip_family).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.main_tip_1)).setText(R.string.main_apply_pass);
            findViewById(R.id.main_tip_1).setVisibility(View.VISIBLE);
            findViewById(R.id.main_tip_2).setVisibility(View.GONE);
            findViewById(R.id.main_tip_3).setVisibility(View.GONE);
        }

        // 0 is a fully transparent colour, so the screen background shows through the title bar.
        findViewById(R.id.title_bar).setBackgroundColor(0);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void startLive(View view) {
        showLoading(0);
        if (applyMode == 2 || applyMode == 1) {//家族申请态
            // Only the codes listed in getAcceptedCodes, 0 and 10070001, are handled by
            // onResponse; any other code just hides the loading dialog.
            TaskManager.getInstance().addTask(new CancelFamilyApplyReq(this, new ResponseCallback<ResultParser>() {

                @Override
                public void onResponse(ResultParser t) {
                    hideLoading();
                    if (t.isSuccess()) {
                        Util.showToast(ApplyPassActivity.this, R.string.kk_appling_family_cancel_done);
                        // A successful cancel returns to mode 0 and redraws the normal layout on
                        // the same screen.
                        applyMode = 0;
                        updateView();
                    } else if (t.getErrorCode() == 10070001) {
                        Util.showToast(ApplyPassActivity.this, R.string.kk_appling_family_already_done);
                        // After the toast, the screen closes 2000 ms later; the null check skips
                        // posting once onDestroy has cleared the handler.
                        if (null != handler)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApplyPassActivity.super.onBackPressed();
                            }
                        }, 2000);

                    }
                }
            }) {
                @Override
                public int[] getAcceptedCodes() {
                    return new int[]{0, 10070001};
                }
            });
        } else {//正常态
            // 11222 is passed as a fixed argument; ApplyStateActivity uses the same value as its
            // default familyId.
            TaskManager.getInstance().addTask(new ApplyFreeActorReq(this, 11222, new ResponseCallback<ApplyResultParser>() {
                @Override
                public void onResponse(ApplyResultParser t) {
                    hideLoading();
                    if (t.isSuccess()) {
                        // setActorState(1) runs inside getMessageType, so the state changes only
                        // when the dispatcher reads the message type, not at construction.
                        MessageDispatcher.getInstance().dispatch("-65527", new AppMessage() {

                            @Override
                            public int getMessageType() {
                                AppSetting.getInstance().setActorState(1);
                                return -65527;
                            }
                        });
                        // The screen closes only on success; on failure the dialog is hidden and
                        // the user stays here.
                        ApplyPassActivity.this.finish();
                    }
                }
            }));
        }
    }

    public void applyFamilyActorTag(View view) {
        showLoading(0);
        TaskManager.getInstance().addTask(new ApplyFamilyActorReq(this, new ResponseCallback<ResultParser>() {
            @Override
            public void onResponse(ResultParser t) {
                hideLoading();
                if (t.isSuccess()) {
                    // Switching to mode 1 hides the family button and tip and turns the free
                    // button into a cancel button.
                    applyMode = 1;
                    updateView();
                }
            }
        }));
    }

    /**
     * A message of 0 or less falls back to kk_main_apply_sending. The dialog is built once, so the
     * message from the first call is kept for later calls. All callers here pass 0.
     */
    private void showLoading(int message) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString((message > 0) ? message : R.string.kk_main_apply_sending));
            loadingDialog.setCanceledOnTouchOutside(false);
            // The back key can dismiss the dialog, but touches outside it cannot.
            loadingDialog.setCancelable(true);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing if the dialog was never created or is already dismissed.
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}
