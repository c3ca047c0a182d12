/*
 * Process-wide singleton: init() makes it the default uncaught-exception handler. Each crash is
 * appended to crash.log in the app's files directory and then passed to the handler that was the
 * default at the first init.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 错误日志捕抓器：未捕获的异常写入 files/crash.log，再交给系统原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean mChained;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so the singleton holds no activity.
        mContext = context.getApplicationContext();
        // 只记下第一次注册前的处理器：之后注册的处理器（如定位 SDK 的）可能又会转回这里
        if (!mChained) {
            mChained = true;
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // Repeated init calls do not register again when this is already the default.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // FileWriter opens in append mode, so entries build up across crashes, each starting with
        // epoch milliseconds and the thread name.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mContext.getFilesDir(), "crash.log"), true))) {
            writer.println(System.currentTimeMillis() + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e("CrashHandler", "写入错误日志失败", e);
        }
        // Write failures are only logged, so delegation still happens.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
