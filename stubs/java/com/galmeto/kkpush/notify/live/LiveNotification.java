// Stand-in for the KK live SDK "still live" notification (SDK not available): a status-bar
// notification, a delayed one, and a countdown that updates it each tick.
package com.galmeto.kkpush.notify.live;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LiveNotification {
    public interface CompletionCallback {
        void onComplete();
    }

    public interface TickCallback {
        NotificationData onTick(int count, NotificationData data);

        void onFinish();
    }

    private static LiveNotification instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int icon;

    private LiveNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LiveNotification getInstance(Context context) {
        if (instance == null) {
            instance = new LiveNotification(context);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    public LiveNotification setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public void show(NotificationData data) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification.Builder(context).setSmallIcon(icon).setTicker(data.ticker)
                .setContentTitle(data.title).setContentText(data.content).build();
        nm.notify(1, n);
    }

    public void showDelayed(long delay, final NotificationData data, final CompletionCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(data);
                callback.onComplete();
            }
        }, delay);
    }

    public void startCountdown(final int count, final long interval, final NotificationData data, final TickCallback callback) {
        handler.post(new Runnable() {
            int left = count;

            @Override
            public void run() {
                if (left <= 0) {
                    callback.onFinish();
                    return;
                }
                show(callback.onTick(left, data));
                left--;
                handler.postDelayed(this, interval);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(1);
    }
}
