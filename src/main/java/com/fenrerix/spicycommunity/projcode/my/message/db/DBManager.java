/*
 * Holds one process-wide UpDBHelper for the "message_db" database. getInstance creates it on the
 * first call and is synchronized so that concurrent first calls cannot build two; later calls
 * ignore their context.
 */
package com.fenrerix.spicycommunity.projcode.my.message.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrerix.spicycommunity.projcode.my.message.dao.UpDBHelper;

/**
 * 消息数据库，单例
 */
public class DBManager {

    private static final String DB_NAME = "message_db";
    private static DBManager sDBManager;
    private final UpDBHelper mHelper;

    private DBManager(Context context) {
        // The application context keeps the helper from holding on to an activity.
        mHelper = new UpDBHelper(context.getApplicationContext(), DB_NAME);
    }

    public static synchronized DBManager getInstance(Context context) {
        if (sDBManager == null) {
            sDBManager = new DBManager(context);
        }
        return sDBManager;
    }

    public SQLiteDatabase getWritableDatabase() {
        return mHelper.getWritableDatabase();
    }
}
