/*
 * Writes images into a named folder under the app's files directory. saveBitmap compresses an
 * in-memory bitmap on the calling thread and toasts the outcome. urlToString downloads a URL on a
 * new thread, using an OkHttp client with the BackendRedirect interceptor, and reports back on the
 * activity's UI thread. Both build their target path through getDir, which creates the folder when
 * needed; getImageNameByUrl supplies file names taken from URLs.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片保存与下载，文件放在应用的外部文件目录（没有时用内部目录）下的 dirName 里
 */
public class BitmapUtils {

    /**
     * 地址最后一段作为文件名，如 http://a.example/img/1.jpg?x=1 -> 1.jpg
     */
    public static String getImageNameByUrl(String url) {
        // An empty URL gets a name built from the current time, so a file can still be written.
        if (TextUtils.isEmpty(url)) {
            return System.currentTimeMillis() + ".jpg";
        }
        String name = url;
        // The query string is cut first, otherwise "1.jpg?x=1" would keep its query in the name.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no slash, lastIndexOf gives -1 and +1 keeps the whole string; a URL ending in "/"
        // gives an empty name, which is handled on the next line.
        name = name.substring(name.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? System.currentTimeMillis() + ".jpg" : name;
    }

    /**
     * 保存图片并提示结果
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName, String dirName) {
        if (bitmap == null) {
            ToastUtils.showToast("保存失败");
            return;
        }
        File file = new File(getDir(context, dirName), fileName);
        // FileOutputStream overwrites an existing file with the same name.
        try (OutputStream out = new FileOutputStream(file)) {
            // Always writes JPEG at quality 100, whatever extension fileName has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastUtils.showToast("图片已保存到" + file.getPath());
        } catch (Exception e) {
            LogUtil.eLog("保存图片失败 " + e);
            ToastUtils.showToast("保存失败");
        }
    }

    /**
     * 后台下载 url 的图片存为 fileName，在主线程回调：成功时 dealSuccess 收到文件路径
     */
    public static void urlToString(final Activity activity, final String fileName, final String dirName,
                                   final String url, final DealwithCallBack callBack) {
        // Network and disk work run on this new thread; results come back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String path = null;
                String error = null;
                try {
                    // Each call builds its own client carrying the BackendRedirect interceptor.
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).build();
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    // A non-2xx status becomes an error that includes the code, for example 下载失败
                    // 404.
                    if (response.isSuccessful() && response.body() != null) {
                        File file = new File(getDir(activity, dirName), fileName);
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                        // path is set only after the copy finishes, so an exception during the
                        // copy leaves it null and the callback reports failure.
                        path = file.getPath();
                    } else {
                        error = "下载失败 " + response.code();
                    }
                    response.close();
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so
                    // dealFailure never gets a null message.
                    error = String.valueOf(e.getMessage());
                }
                final String result = path;
                final String message = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // dealSuccess gets null as its first argument and the saved file path
                            // as its second.
                            callBack.dealSuccess(null, result);
                        } else {
                            callBack.dealFailure(null, message);
                        }
                    }
                });
            }
        }.start();
    }

    private static File getDir(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null.
        File dir = new File(root == null ? context.getFilesDir() : root, dirName);
        dir.mkdirs();
        return dir;
    }
}
