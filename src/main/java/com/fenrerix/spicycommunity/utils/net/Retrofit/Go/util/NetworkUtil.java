/*
 * Reports network availability by delegating to NetUtil.isNetworkConnected with the given context.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

import android.content.Context;

import com.fenrerix.spicycommunity.utils.NetUtil;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkConnected(context);
    }
}
