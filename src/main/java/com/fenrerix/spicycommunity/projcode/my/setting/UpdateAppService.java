/*
 * Downloads an update APK, saves it locally and offers it for install while a notification shows
 * progress. onStartCommand reads the version data and starts a worker thread. That thread streams
 * the HTTP body to a file while a Timer polls the shared readSize and fileSize counters. The Timer
 * posts message codes to a Handler that rewrites one notification: 2 for progress, 1 for complete,
 * 3 for download or verification failure, 4 for I/O failure. Codes 1, 3 and 4 stop the service. An
 * archive is installed only if its package name and signatures match the running app.
 */
package com.fenrerix.spicycommunity.projcode.my.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateAppService extends Service {
    private String urlStr;
    private AppVersionBean.DataBean mVersionBean;
    private String mVersion;
    private File patch;
    private File apk;
    /**
     * Set by the download thread before the file is created, and read by the completion case to
     * rebuild the same path, so that case depends on the thread having got that far.
     */
    private String mSaveDir;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder is configured once here; each handler case changes only its text and
        // progress on this shared builder and reposts it under notification id 4.
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder.setTicker("更新");
        mBuilder.setContentTitle("版本更新")//设置通知栏标题
                .setContentText("APK下载中...") //设置通知栏显示内容
                .setSmallIcon(R.mipmap.logo)
                .setWhen(System.currentTimeMillis());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no version data, so nothing is downloaded and the default return
        // value from Service is passed through.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The "data" extra must hold an AppVersionBean.DataBean; its download URL and version
        // drive the request and the saved file name.
        mVersionBean = intent.getParcelableExtra("data");
        urlStr = mVersionBean.getDown_url();
        mVersion = mVersionBean.getVersion();
        LogUtil.eLog(urlStr);
        // Returns at once; the download runs on its own thread.
        downdLoad();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Written by the download thread and read by the Timer thread to compute the percentage.
     */
    int fileSize = 0;
    int readSize = 0;
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
    NotificationManager nm;
    /**
     * Last reported percentage, 0 to 100; the Timer only ever raises it, and the handler draws the
     * progress bar from it.
     */
    int now100;
    int notificationId = 100;
    /**
     * Built during service construction on the main thread, so every case below runs on the main
     * thread.
     */
    Handler hander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the bar from now100 without changing the text.
                case 2:
                    mBuilder.setProgress(100, now100, false);
                    nm.notify(4, mBuilder.build());
                    break;
                case 3:
                    mBuilder.setContentText("下载失败");
                    mBuilder.setProgress(100, now100, false);
                    nm.notify(4, mBuilder.build());
                    stopSelf();
                    break;
                case 4:
                    mBuilder.setContentText("本地保存失败");
                    mBuilder.setProgress(100, now100, false);
                    nm.notify(4, mBuilder.build());
                    stopSelf();
                    break;
                case 1:
                    LogUtil.iLog("Myservice", "应用下载完成。。。");
                    // Rebuilds the saved path; for example, version "2.1" gives mSaveDir +
                    // "mala2.1.apk".
                    File apk = new File(mSaveDir + "mala" + mVersion + ".apk");
                    // The archive is checked again here, on the main thread, before the install
                    // notification is offered.
                    if (!hasSameSignature(apk)) {
                        mBuilder.setContentText("下载失败");
                        mBuilder.setProgress(100, now100, false);
                        nm.notify(4, mBuilder.build());
                        stopSelf();
                        break;
                    }
                    Uri uri = Uri.fromFile(apk);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed to start an activity from a service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    mBuilder.setContentText("点击安装");
                    mBuilder.setProgress(100, now100, false);
                    Notification notic = mBuilder.build();
                    // Replaces the builder's defaults with sound only.
                    notic.defaults = Notification.DEFAULT_SOUND;
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
                    // updates its extras, so tapping the notification opens the installer for this
                    // file.
                    PendingIntent contentIntent = PendingIntent.getActivity(UpdateAppService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notic.contentIntent = contentIntent;
                    nm.notify(4, notic);
                    stopSelf();
                    break;
            }
            // Returning false passes the message on to Handler's own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    private void downdLoad() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iLog("Myservice", "应用下载中。。。");
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // A malformed urlStr throws MalformedURLException, which maps to code 3.
                    URL url = new URL(urlStr);
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();

                    // Timeouts are 10 s to connect and 20 s per read; expiry throws an
                    // IOException, which maps to code 4.
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(20000);
                    inputStream = httpURLConnection.getInputStream();


                    // Saves under external storage when it is mounted, otherwise under the
                    // download cache directory; both paths end in "/downloads/".
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        mSaveDir = Environment.getDownloadCacheDirectory().toString() + "/downloads/";
                    } else {
                        // Locating the folder in which to save depending on mode
                        mSaveDir = Environment.getExternalStorageDirectory().toString() + "/downloads/";
                    }
                    File dir = new File(mSaveDir);
                    // mkdir creates only the last directory, so its parent must already exist.
                    if (!dir.exists())
                        dir.mkdir();
                    File apk = new File(mSaveDir + "mala" + mVersion + ".apk");
                    outputStream = new FileOutputStream(apk);

                    // The value is -1 when the server sends no length; the Timer's ratio is then
                    // negative or zero, so no progress or completion message is posted.
                    fileSize = httpURLConnection.getContentLength();
                    readSize = 0;
                    int len = 0;
                    byte[] b = new byte[1024];
                    // Starts after 500 ms and repeats every 1500 ms on the Timer's thread. For
                    // example, 500,000 of 2,000,000 bytes gives 25.0, so now100 becomes 25 and
                    // code 2 is sent. The tick that first reaches 100 also sends code 1 and
                    // cancels this task.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (now100 < (readSize * 100.0 / fileSize)) {
                                now100 = (int) (readSize * 100.0 / fileSize);
                                hander.sendEmptyMessage(2);
                                if (readSize == fileSize) {
                                    hander.sendEmptyMessage(1);
                                    this.cancel();
                                }
                            }
                        }
                    }, 500, 1500);

                    // Copies in 1 KB chunks; readSize grows by each chunk's actual length.
                    while ((len = inputStream.read(b)) != -1) {
                        LogUtil.iLog("Myservice", "应用写入中。。。");
                        readSize += len;
                        outputStream.write(b, 0, len);
                    }

                    // The file is flushed before the package manager parses the archive.
                    outputStream.flush();
                    // On a match, the installer is started straight from this thread. On a
                    // mismatch, the file is deleted and code 3 is sent.
                    if (hasSameSignature(apk)) {
                        instalAPK(apk);
                    } else {
                        apk.delete();
                        hander.sendEmptyMessage(3);
                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    hander.sendEmptyMessage(3);
                } catch (IOException e) {
                    e.printStackTrace();
                    hander.sendEmptyMessage(4);
                } finally {
                    // Both streams are closed whatever the outcome; a close failure is only
                    // printed.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                        if (outputStream != null)
                            outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();


    }

    /**
     * Returns true only when the archive parses, has signatures, names this app's package, and its
     * signature array equals the installed one element by element in order. A missing package or
     * any null returns false.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer on a file URI; NEW_TASK is required because the caller is a
     * service.
     */
    private void instalAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        UpdateAppService.this.startActivity(intent);
    }

    private void exAsyncTask() {

        AsyncTask task = new AsyncTask<Void, Void, Void>() {

            private File filePatcher;
            private ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = ProgressDialog.show(UpdateAppService.this, "正在生成APK...",
                        "请稍等...", true, false);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                String newApk = Environment.getExternalStorageDirectory() + "/tym/ud.apk";
                String patch = Environment.getExternalStorageDirectory() + "/tym/ud.patch";
                filePatcher = new File(newApk);
                if (filePatcher.exists()) {
                    filePatcher.delete();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                progressDialog.dismiss();
                Toast.makeText(UpdateAppService.this, "打包完成，安装。。。。", Toast.LENGTH_SHORT)
                        .show();
                instalAPK(filePatcher);

            }
        };
        task.execute();

    }

    private void installApk(String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        startActivity(i);
    }

}
