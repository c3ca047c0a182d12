/*
 * An IntentService with an empty onHandleIntent: each start runs on the service's worker thread,
 * and the service stops itself afterwards.
 */
package com.fenrerix.spicycommunity.projcode.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * 初始化App数据服务：应用启动时由 MyApplication 启动，在后台线程运行，完成后自行停止。
 * 目前启动时没有需要在这里准备的数据。
 */
public class AppInitService extends IntentService {

    public AppInitService() {
        super("AppInitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
