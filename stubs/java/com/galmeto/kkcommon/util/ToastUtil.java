// Stand-in for the KK live SDK's general helpers (SDK not available): toasts, dialogs, keyboard,
// screen and network queries, and the room screen's intent.
package com.galmeto.kkcommon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ToastUtil {
    public interface ConfirmListener extends DialogInterface.OnClickListener {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showTip(Context context, int resId) {
        showToast(context, resId);
    }

    public static Dialog showMessageDialog(Context context, String title, String message, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setCancelable(cancelable).create();
        dialog.show();
        return dialog;
    }

    public static Dialog showRetryDialog(Context context, String message, String retry, String leave,
                                         DialogInterface.OnClickListener leaveListener, ConfirmListener retryListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(retry, retryListener).setNegativeButton(leave, leaveListener)
                .setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    public static Dialog showRetryDialog(Context context, String message, String leave,
                                         DialogInterface.OnClickListener leaveListener, ConfirmListener retryListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(leave, leaveListener).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, String title, String message, String positive,
                                           DialogInterface.OnClickListener positiveListener, String negative,
                                           DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, positiveListener).setNegativeButton(negative, negativeListener)
                .setCancelable(cancelable).create();
        dialog.show();
        return dialog;
    }

    /** 昵称为空时返回错误说明，合格时返回 null */
    public static String checkNickName(Context context, String name) {
        return name == null || name.trim().isEmpty() ? "昵称不能为空" : null;
    }

    /** 0：没有网络，1：WIFI，2：移动网络 */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void hideSoftInput(Context context, EditText edit) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && edit != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    public static void setupEditText(EditText edit) {
        edit.setSingleLine(true);
    }

    public static boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean isAppForeground(Context context) {
        return true;
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** 充值页面由接入的应用提供（payImplement），这里不打开页面 */
    public static void openFillMoney(Context context) {
    }

    /** 房间页面按类名加载 */
    public static Intent getRoomIntent(Context context, long roomId, long actorId, int roomSource, int streamType,
                                       String from) throws ClassNotFoundException {
        Intent intent = new Intent(context, Class.forName("com.galmeto.kkcommon.activity.KKRoomActivity"));
        intent.putExtra("roomId", roomId);
        intent.putExtra("actorId", actorId);
        intent.putExtra("roomSource", roomSource);
        intent.putExtra("streamType", streamType);
        intent.putExtra("from", from);
        return intent;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 0 为成功，-1 为失败 */
    public static int downloadFile(String url, String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(path);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
