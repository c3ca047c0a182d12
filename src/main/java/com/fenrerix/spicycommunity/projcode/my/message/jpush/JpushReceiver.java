/*
 * Turns JPush broadcasts into notifications and navigation. onReceive branches on the intent
 * action. A custom message is parsed as an app-update payload and shown as a notification that
 * opens the app with that payload, unless its version equals the one stored as ignored. The alert
 * text of a received notification is posted on RxBusV2 under code 7. When a notification is
 * opened, its extras JSON goes to handlePushMessage, which routes to a web page, a topic detail, a
 * live room or the main screen.
 */
package com.fenrerix.spicycommunity.projcode.my.message.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.AppUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = JpushReceiver.class.getSimpleName();

    /**
     * Set only by the custom-message branch. hanldeUpdateMessage reads it and returns early while
     * it is null.
     */
    private AppUpdatePushMessage mAppUpdatePushMessage;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch below reads from the extras bundle obtained here.
        LogUtil.eLog(TAG, "onReceive - " + intent.getAction() + "  .... " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom (pass-through) message: the title and text feed the notification, and the
            // extras JSON is read as an update payload.
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                LogUtil.eLog(TAG, extras);
                // Extras that are not valid JSON for AppUpdatePushMessage throw
                // JsonSyntaxException and fall into the plain-notification path below.
                mAppUpdatePushMessage = new Gson().fromJson(extras, AppUpdatePushMessage.class);
                if (mAppUpdatePushMessage != null) {
                    String lineVersion = mAppUpdatePushMessage.getVersion();
                    // The stored value is concatenated with "" to make a string. An unset
                    // preference gives "-1", so a first update is always shown.
                    String localVersion = "" + SharePreferUtil.get(context, "app_ignore_version", "-1");

                    // The message shows when nothing is ignored or the pushed version differs. If
                    // the pushed version equals the ignored one, nothing is shown or posted.
                    if (localVersion.equals("-1") || !lineVersion.equals(localVersion)) {

                        //推送内容
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        Intent mainIntent = null;
                        // A live process gets MainActivity brought to the front with CLEAR_TOP. A
                        // dead one gets the package's launch intent so the app starts normally.
                        if (AppUtils.isAppAlive(context, context.getPackageName())) {
                            mainIntent = new Intent(context, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            LogUtil.eLog(TAG, "the app process is dead");
                            mainIntent = context.getPackageManager().
                                    getLaunchIntentForPackage(context.getPackageName());
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        }

                        Bundle msgBundle = new Bundle();
                        // The update payload travels as the "app_update_message" parcelable, for
                        // MainActivity to read when the user taps.
                        msgBundle.putParcelable("app_update_message", mAppUpdatePushMessage.getValue());
                        mainIntent.putExtras(msgBundle);
                        // Request code 0 with FLAG_UPDATE_CURRENT means every update notification
                        // shares one PendingIntent, and its extras are replaced by the latest
                        // message.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                                mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(pendingIntent);
                        mBuilder.setAutoCancel(true);
                        mBuilder.setTicker("new message");
                        mBuilder.setContentTitle(title)
                                .setContentText(msg)
                                .setSmallIcon(R.mipmap.logo)
                                .setWhen(System.currentTimeMillis());

                        // Notification id 0 is used here and in the catch block, so each new
                        // message replaces the previous one on screen.
                        nm.notify(0, mBuilder.build());

                        // Code 7 on RxBusV2 is the same channel the notification-received branch
                        // uses for alert text.
                        RxBusV2.getInstance().post(7, msg);
                    }
                }
            } catch (JsonSyntaxException e) {
                // Fallback for unparseable extras: the same title and text are shown, but with no
                // content intent, so tapping only dismisses the notification.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder.setTicker("new message");
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle(title)
                        .setContentText(msg)
                        .setSmallIcon(R.mipmap.logo)
                        .setWhen(System.currentTimeMillis());

                nm.notify(0, mBuilder.build());
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A system-displayed notification: only its alert text is forwarded, on RxBusV2 code
            // 7.
            String title = bundle.getString(JPushInterface.EXTRA_ALERT);

            //处理其他业务
            RxBusV2.getInstance().post(7, title);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Tapped notification: the raw extras JSON string decides where to navigate.
            handlePushMessage(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else {
            LogUtil.eLog(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理app升级推送消息
     *
     * @param context
     * @param bundle
     */
    private void hanldeUpdateMessage(Context context, Bundle bundle) {
        // Needs both a stored user and a previously parsed update message; without either it does
        // nothing.
        if (UserInfoManager.getUserInfo(context) == null || mAppUpdatePushMessage == null) {
            return;
        }

        LogUtil.eLog(TAG, bundle.toString());

        // Same live-or-dead choice as the notification path, but the activity is started
        // immediately instead of being wrapped in a PendingIntent.
        if (AppUtils.isAppAlive(context, context.getPackageName())) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelable("app_update_message", mAppUpdatePushMessage.getValue());
            mainIntent.putExtras(msgBundle);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        } else {
            LogUtil.eLog(TAG, "the app process is dead");
            Intent launchIntent = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle msgBundle = new Bundle();
            msgBundle.putParcelable("app_update_message", mAppUpdatePushMessage.getValue());
            launchIntent.putExtras(msgBundle);

            context.startActivity(launchIntent);
        }
    }

    /**
     * The parameter named bundle is the extras JSON text, not a Bundle.
     */
    private void handlePushMessage(Context context, String bundle) {
        LogUtil.eLog(TAG, bundle);
        try {
            Bundle bundle1 = new Bundle();
            String liveId = null, tid = null, url = null;
            JSONObject jsonObject = new JSONObject(bundle);
            // Only the first present key wins, in the order tid, liveid, url. isNull is true both
            // for a missing key and for a JSON null. For example, {"tid":"42","url":"x"} yields
            // tid "42" and leaves url null.
            if (!jsonObject.isNull("tid")) {
                tid = jsonObject.optString("tid");
                HomeTopicBean virtual = new HomeTopicBean();
                virtual.setTid(tid);
                bundle1.putSerializable("obj_data", virtual);
            } else if (!jsonObject.isNull("liveid")) {
                liveId = jsonObject.optString("liveid");
                bundle1.putInt("live", 1);
                bundle1.putString("data", liveId);
            } else if (!jsonObject.isNull("url")) {
                url = jsonObject.optString("url");
                bundle1.putString("string_data", url);
            }

            // A url opens WebActivity even when MainActivity has no instance, because this check
            // comes before the instance check.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle1);
                context.startActivity(intent);
            } else if (MainActivity.getInstance() != null){
                // With MainActivity alive, a tid opens topic detail directly. A live id opens the
                // live room through StartActivityUtils. If there is neither, nothing is started.
                if (!TextUtils.isEmpty(tid)) {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle1);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(liveId)) {
                    StartActivityUtils.openLiveRoom(context, liveId);
                }
            } else {
                // With no MainActivity instance, it is started with the prepared bundle, which may
                // be empty, so the main screen comes up before any routing.
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle1);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            // Malformed extras JSON is only printed, so tapping such a notification opens nothing.
            e.printStackTrace();
        }
    }
}
