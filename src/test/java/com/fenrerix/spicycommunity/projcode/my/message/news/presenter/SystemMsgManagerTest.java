/*
 * Drives the system-message manager through a friend request's life: save, look up by dateline,
 * accept, refuse and delete. Each step is checked through the manager and also through stored().
 * stored() reads the same database with a fresh DAO session, so the assertions see rows as written
 * rather than objects the manager still holds. The App class only sets the application field the
 * manager reads.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.presenter;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.projcode.my.message.dao.DaoMaster;
import com.fenrerix.spicycommunity.projcode.my.message.dao.SystemMsgDao;
import com.fenrerix.spicycommunity.projcode.my.message.db.DBManager;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = SystemMsgManagerTest.App.class)
public class SystemMsgManagerTest {

    /** Sets the application instance the manager reads, without the app's start-up services. */
    public static class App extends BaseApplication {
        @Override
        public void onCreate() {
            mApp = this;
        }
    }

    private static SystemMsg friendRequest(Long id, String author, String dateline) {
        // Every request gets the same author id, type and other fields; only id, author and
        // dateline vary. A null id leaves the key for the database to assign, and the getters
        // below check that the fixed fields come back as given.
        return new SystemMsg(id, "9", "请求加你为好友", "friend", "1", author, dateline, "friend", false, false);
    }

    /** Rows as stored in the database, read through a session of their own. */
    private static List<SystemMsg> stored(String dateline) {
        SystemMsgDao dao = new DaoMaster(DBManager.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase())
                .newSession().getSystemMsgDao();
        return dao.queryBuilder().where(SystemMsgDao.Properties.Dateline.eq(dateline)).list();
    }

    @Test
    public void friendRequestsAreSavedFoundByDatelineUpdatedAndDeleted() {
        SystemMsgManager manager = SystemMsgManager.instance();
        // Deleting everything the manager returns makes the counts below start from zero.
        manager.deleteMsg(manager.queryMsgAll());

        // A friend request not yet seen is stored, and found again by its dateline.
        SystemMsg first = friendRequest(null, "alice", "1500000000");
        manager.saveMsg(first);
        manager.saveMsg(Arrays.asList(friendRequest(null, "bob", "1500000100"), friendRequest(null, "carol", "1500000200")));
        assertEquals(3, manager.queryMsgAll().size());
        assertEquals("alice", stored("1500000000").get(0).getAuthor());
        assertEquals("9", stored("1500000000").get(0).getAuthorid());
        assertNull(manager.queryMsgWhereOne("1400000000"));

        // Accepting it rewrites the stored row under the same id.
        SystemMsg accepted = friendRequest(first.getId(), "alice", "1500000000");
        accepted.setIsAccept(true);
        manager.saveorUpdateMsg(accepted);
        // The count stays at 3 and only one row carries this dateline, so saveorUpdateMsg replaced
        // the row with the matching id instead of adding one.
        assertEquals(3, manager.queryMsgAll().size());
        assertEquals(1, stored("1500000000").size());
        assertTrue(stored("1500000000").get(0).getIsAccept());

        // Refusing it is an update of the same row.
        SystemMsg found = manager.queryMsgWhereOne("1500000000");
        found.setIsRefuse(true);
        manager.updateMsg(found);
        SystemMsg reread = stored("1500000000").get(0);
        assertTrue(reread.getIsRefuse());
        assertEquals("friend", reread.getFrom_idtype());
        assertEquals("1", reread.getNewX());

        // Deleting one message leaves the other two untouched, including their unaccepted state.
        manager.deleteMsg(found);
        assertNull(manager.queryMsgWhereOne("1500000000"));
        assertTrue(stored("1500000000").isEmpty());
        assertEquals(2, manager.queryMsgAll().size());
        assertFalse(stored("1500000100").get(0).getIsAccept());
    }
}
