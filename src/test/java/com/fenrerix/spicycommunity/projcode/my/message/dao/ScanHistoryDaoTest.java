/*
 * Checks that the scan-history DAO keeps one row per id, answers lookups from its cache, and
 * empties both the table and the cache on clear. The App class only sets the application field the
 * DAO reads. rowCount counts rows through the DAO's own session.
 */
package com.fenrerix.spicycommunity.projcode.my.message.dao;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScanHistoryDaoTest.App.class)
public class ScanHistoryDaoTest {

    /** Sets the application instance the DAO reads, without the app's start-up services. */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            mApp = this;
        }
    }

    /** Rows of the DAO's SQLite file (the DAO keeps the first application's database for the whole run). */
    private static long rowCount(ScanHistoryDao dao) {
        return dao.getRDaoSession().getScanHistoryBeanDao().count();
    }

    @Test
    public void readTopicsAreStoredOncePerTidAndCleared() {
        ScanHistoryDao dao = ScanHistoryDao.getInstance();
        // Clearing first keeps rows written by an earlier test in the same run from changing the
        // counts below.
        dao.clearHistory();

        assertEquals(42L, dao.insertOrReplace(new ScanHistoryBean(42L)));
        // Inserting id 42 a second time returns the same key and replaces the row, so ids 42, 42
        // and 7 leave two rows, not three.
        assertEquals(42L, dao.insertOrReplace(new ScanHistoryBean(42L)));
        dao.insertOrReplace(new ScanHistoryBean(7L));
        assertEquals(2L, rowCount(dao));
        assertNotNull(dao.getSingleDataFromCache(42L));
        assertNull(dao.getSingleDataFromCache(43L));

        dao.clearHistory();
        assertEquals(0L, rowCount(dao));
        assertNull(dao.getSingleDataFromCache(42L));
    }
}
