/*
 * Starts activities with their arguments packed into a Bundle under the shared string_data and
 * obj_data keys, which pages such as WebActivity and RewardActivity read back in initIntent.
 * Starts from a non-Activity context add FLAG_ACTIVITY_NEW_TASK, which Android requires outside an
 * activity. The login page is opened with CLEAR_TOP, and the live room is opened through KKOpen
 * only for a logged-in user. Result-based starts share one request code and are meant to end
 * through setResultForActivity with RESULT_OK.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;

import java.io.Serializable;

/**
 * 页面跳转：字符串放在 "string_data"，对象放在 "obj_data"，Bundle 原样带上
 */
public class StartActivityUtils {

    /**
     * Must match the key target pages read in initIntent, such as WebActivity's address.
     */
    public static final String STRING_DATA = "string_data";
    /**
     * RewardActivity reads its topic from this key.
     */
    public static final String OBJ_DATA = "obj_data";

    /**
     * startActivityForResult 的请求码，结果在 onActivityResult 里按它区分
     */
    private static final int REQUEST_CODE = 1000;

    public static void StartActivity(Context context, Class<?> cls) {
        // The cast picks the Bundle overload; a bare null would be ambiguous between the Bundle
        // and String overloads.
        StartActivity((Bundle) null, context, cls);
    }

    public static void StartActivity(Bundle bundle, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // An application or service context has no task of its own, so a new one is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void StartActivity(String data, Context context, Class<?> cls) {
        Bundle bundle = new Bundle();
        // A null string is still stored under the key, so the target reads null.
        bundle.putString(STRING_DATA, data);
        StartActivity(bundle, context, cls);
    }

    public static void StartActivity(Serializable data, Context context, Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(OBJ_DATA, data);
        StartActivity(bundle, context, cls);
    }

    /**
     * 打开登录页，bundle 交给登录页；登录页已在栈里时关掉它上面的页面
     */
    public static void startLoginActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginByAccountActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setFlags replaces any flags already on the intent; CLEAR_TOP removes the pages above an
        // existing login page.
        intent.setFlags(context instanceof Activity ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 进入直播间，没有登录时先打开登录页
     */
    public static void openLiveRoom(Context context, String roomId) {
        // A logged-out user goes to login, and the room is not opened on this call.
        if (!UserInfoManager.isLogin(context)) {
            startLoginActivity(context, null);
            return;
        }
        UserBean userBean = UserInfoManager.getUserInfo(context);
        // Gender is 1 only when the stored text equals R.string.male; anything else, null
        // included, gives 0.
        int gender = context.getString(R.string.male).equals(userBean.getGender()) ? 1 : 0;
        // The uid fills both id arguments.
        KKOpenUserInfo userInfo = new KKOpenUserInfo(userBean.getUserName(), userBean.getUid(), userBean.getUid(), gender);
        KKOpen.getInstance().openRoom(context, userInfo, new KKOpenRoomInfo(roomId, 0, 1), new IKKOpenCallback() {
            @Override
            public void onResult(int method, KKOpenRet kkOpenRet, Object o) {
                // The result is only logged; the caller gets no success or failure signal.
                LogUtil.eLog("KK_OpenRoom" + kkOpenRet.errMsg + kkOpenRet.errorCode);
            }
        });
    }

    public static void startActivityForResult(Bundle bundle, Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Every start uses 1000, so onActivityResult cannot tell apart two pages started this way.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 带着结果（RESULT_OK）关闭页面
     */
    public static void setResultForActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The bundle becomes the result's extras, and the page finishes right away, so callers
        // need no separate finish.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void finish(Context context) {
        // Any other kind of context is ignored.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
