package com.fenrerix.spicycommunity.projcode.my.message.news.presenter;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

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
        return new SystemMsg(id, "9", "请求加你为好友", "friend", "1", author, dateline, "friend", false, false);
    }

    @Test
    public void friendRequestsAreSavedFoundByDatelineUpdatedAndDeleted() {
        SystemMsgManager manager = SystemMsgManager.instance();
        manager.deleteMsg(manager.queryMsgAll());

        // A friend request not yet seen is stored, and found again by its dateline.
        SystemMsg first = friendRequest(null, "alice", "1500000000");
        manager.saveMsg(first);
        manager.saveMsg(Arrays.asList(friendRequest(null, "bob", "1500000100"), friendRequest(null, "carol", "1500000200")));
        assertEquals(3, manager.queryMsgAll().size());
        assertEquals("alice", manager.queryMsgWhereOne("1500000000").getAuthor());
        assertNull(manager.queryMsgWhereOne("1400000000"));

        // Accepting it rewrites the stored row under the same id.
        SystemMsg accepted = friendRequest(first.getId(), "alice", "1500000000");
        accepted.setIsAccept(true);
        manager.saveorUpdateMsg(accepted);
        assertEquals(3, manager.queryMsgAll().size());
        assertTrue(manager.queryMsgWhereOne("1500000000").getIsAccept());

        // Refusing it is an update of the same row.
        SystemMsg stored = manager.queryMsgWhereOne("1500000000");
        stored.setIsRefuse(true);
        manager.updateMsg(stored);
        SystemMsg reread = manager.queryMsgWhereOne("1500000000");
        assertTrue(reread.getIsRefuse());
        assertEquals("friend", reread.getFrom_idtype());

        manager.deleteMsg(reread);
        assertNull(manager.queryMsgWhereOne("1500000000"));
        assertEquals(2, manager.queryMsgAll().size());
        assertFalse(manager.queryMsgWhereOne("1500000100").getIsAccept());
    }
}
