/*
 * Provides one shared access point for storing, loading and wiping scan history rows in the local
 * SQLite database "test_db". Every instance shares the static UpDBHelper, and getInstance creates
 * the single instance lazily under a class lock, so concurrent first calls get the same object.
 * Each public method opens a database through the helper, wraps it in a new DaoMaster and
 * DaoSession, and performs one operation on ScanHistoryBeanDao.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;

public class ScanHistoryDao {

    private static final UpDBHelper sUpDBHelper = new UpDBHelper(BaseApplication.getMyApplication(), "test_db");
    private static ScanHistoryDao scanHistoryDao = null;
    private Context context;


    public static ScanHistoryDao getInstance() {
        synchronized (ScanHistoryDao.class) {
            if (scanHistoryDao == null) {
                scanHistoryDao = new ScanHistoryDao(BaseApplication.getMyApplication());
            }
            return scanHistoryDao;
        }

    }

    private ScanHistoryDao(Application context) {
        this.context = context;
    }

    /**
     * Writes the bean, replacing any row with the same key, and returns its row id.
     */
    public long insertOrReplace(ScanHistoryBean newData) {
        ScanHistoryBeanDao scanHistoryBeanDao = getWDaoSession().getScanHistoryBeanDao();
        return scanHistoryBeanDao.insertOrReplace(newData);
    }

    public ScanHistoryBean getSingleDataFromCache(Long id) {
        ScanHistoryBeanDao stepBeanDao = getRDaoSession().getScanHistoryBeanDao();
        // load returns null when no row has this id.
        return stepBeanDao.load(id);
    }

    public void clearHistory(){
        ScanHistoryBeanDao scanHistoryBeanDao = getWDaoSession().getScanHistoryBeanDao();
        scanHistoryBeanDao.deleteAll();
    }

    protected SQLiteDatabase getReadableDatabase() {
        return sUpDBHelper.getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDatabase() {
        return sUpDBHelper.getWritableDatabase();
    }

    protected DaoMaster getWDaoMaster() {
        return new DaoMaster(getWritableDatabase());
    }

    /**
     * A fresh session per call means no entity cache is shared between calls.
     */
    protected DaoSession getWDaoSession() {
        return getWDaoMaster().newSession();
    }

    protected DaoMaster getRDaoMaster() {
        return new DaoMaster(getWritableDatabase());
    }

    protected DaoSession getRDaoSession() {
        return getRDaoMaster().newSession();
    }
}
