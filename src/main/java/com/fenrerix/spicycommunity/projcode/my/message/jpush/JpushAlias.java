/*
 * Registers this device's JPush alias and keeps retrying while the attempt times out. setAlias
 * sends the stored alias with no tags. The shared callback logs the result code. Whenever the code
 * is 6002 it schedules another setAlias sixty seconds later.
 */
package com.fenrerix.spicycommunity.projcode.my.message.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenrerix.spicycommunity.utils.LogUtil;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class JpushAlias {
    private static final String TAG = "JpushAlias";
    private static final int TIME_INTERCEPT = 60;

    private String mAlias;
    private Context mContext;

    public JpushAlias(Context context, String alias) {
        this.mAlias = alias;
        this.mContext = context;
    }

    public void setAlias() {
        // String.valueOf turns a null alias into the text "null" instead of throwing.
        JPushInterface.setAliasAndTags(mContext, String.valueOf(mAlias), null, mAliasCallback);
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * setAlias is first called.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    // delay 60s and retry
                    Observable.timer(TIME_INTERCEPT, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setAlias();
                        }
                    });
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }

            LogUtil.iLog(TAG, "logs = " + logs);
        }
    };
}
