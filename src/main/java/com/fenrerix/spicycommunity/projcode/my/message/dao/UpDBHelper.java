/*
 * On any schema version change, drops every table and recreates them through onCreate, so all
 * locally stored rows are discarded rather than migrated.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级：重建所有表
 */
public class UpDBHelper extends DaoMaster.OpenHelper {

    public UpDBHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
