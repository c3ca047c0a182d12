/*
 * Drives the message, friend, follow, chat and push screens end to end under Robolectric, signing
 * in through JobTests and reading or writing data on the server behind server.baseUrl(). Each test
 * signs in as one user, builds activities itself, and follows navigation by taking the Intent an
 * activity tried to start and building the next activity from it. Several tests write as one user
 * and then sign in as another to read, so the order of steps inside a test matters. The static
 * helpers openMessages, findList, row and awaitHeadCount are shared.
 */
package com.fenrerix.spicycommunity.projcode.my.message;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.PublishModel;
import com.fenrerix.spicycommunity.data.repository.ThreadModel;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.follow.FollowedActivity;
import com.fenrerix.spicycommunity.projcode.my.TrendAndGalleryJobsTest;
import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.fenrerix.spicycommunity.projcode.my.message.friend.CP_FriendsFragment;
import com.fenrerix.spicycommunity.projcode.my.message.friend.FriendsFragment;
import com.fenrerix.spicycommunity.projcode.my.message.chat.TChatActivity;
import com.fenrerix.spicycommunity.projcode.my.message.news.LikeReplyActivity;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;
import com.fenrerix.spicycommunity.projcode.my.message.news.PostReplyActivity;
import com.fenrerix.spicycommunity.projcode.my.message.news.SystemMsgActivity;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.hyphenate.easeui.domain.NewsHeadBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 关注、消息、私聊、推送经服务器替身与 IM 替身运行
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends JobTests {

    /**
     * Returns a new ArrayList holding the adapter's current data, so later adapter changes do not
     * alter the list a caller holds. The list with id swipe_target must use a
     * MultiItemTypeAdapter, or the cast throws ClassCastException.
     */
    private static List<Object> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        return new ArrayList<Object>(((MultiItemTypeAdapter) list.getAdapter()).getDatas());
    }

    /** 从“我的”右上角进入消息页 */
    public static MessageActivity openMessages() throws Exception {
        // Builds a fresh MainActivity on every call, selects tab 4, and idles the main looper so
        // work posted by the tab switch runs before right_text1 is clicked. The Intent is checked
        // and then used to build MessageActivity, because Robolectric only records started
        // activities and does not launch them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.right_text1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, next).setup().get();
    }

    /**
     * Searches depth first and returns the first ListView in pre-order: the view itself if it is
     * one, otherwise the first match among its children in child order. It returns null when the
     * tree has none, so callers that dereference the result fail with a NullPointerException.
     */
    public static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表排版后取第 position 行 */
    private static android.view.View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders for rows that are laid out. The list
        // is therefore measured and laid out at exactly 1080x1920 first. A position that falls
        // outside that height still gives null, and .itemView then throws.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theFriendsListShowsWhoIFollowAndOpensAChatWithThem() throws Exception {
        signIn("xiaola", "lala2024");
        MessageActivity messages = openMessages();
        // In MessageActivity, right_text1 brings up the friends list, which is read below from
        // swipe_target; the looper idle lets that switch finish.
        messages.findViewById(R.id.right_text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView friends = (RecyclerView) messages.findViewById(R.id.swipe_target);
        // Waits for exactly one row and also a non-empty title, so the assertion below never reads
        // a row that is bound but still blank.
        await(() -> friends.getAdapter().getItemCount() == 1
                && ((TextView) row(friends, 0).findViewById(R.id.title)).getText().length() > 0);
        assertEquals("admin", ((TextView) row(friends, 0).findViewById(R.id.title)).getText().toString());
        // The click must start TChatActivity with string_data set to the friend's id, which is "1"
        // for admin here.
        row(friends, 0).performClick();
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(TChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("string_data"));
    }

    /** 服务器替身上这个令牌的好友列表 */
    private static String friendsOf(String token) throws Exception {
        // The "\A" delimiter matches only at the start of the input, so next() returns the whole
        // response body as one token. An empty body makes next() throw NoSuchElementException.
        try (java.util.Scanner in = new java.util.Scanner(new URL(server.baseUrl()
                + "/api.php?controller=friend&oauth_token=" + token).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void deletingAFriendFoundByTheFilterDeletesThatFriend() throws Exception {
        signIn("xiaola", "lala2024");
        final String token = UserInfoManager.getUserInfo(RuntimeEnvironment.getApplication()).getOauth_token();
        // Makes xiaola follow uid 3 directly on the server before the page opens, so the friends
        // list has two entries. Opening and closing the stream is enough to send the request.
        new URL(server.baseUrl() + "/api.php?controller=follow_add&uid=3&oauth_token=" + token).openStream().close();
        MessageActivity messages = openMessages();
        messages.findViewById(R.id.right_text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView friends = (RecyclerView) messages.findViewById(R.id.swipe_target);
        await(() -> friends.getAdapter().getItemCount() == 2);

        // 筛出 traveler（排在 admin 后面），长按它删掉
        ((EditText) messages.findViewById(R.id.fragment_friend_fileter)).setText("traveler");
        // The filter must apply synchronously, because the count is checked straight after
        // setText: it drops from 2 to 1.
        assertEquals(1, friends.getAdapter().getItemCount());
        // Long-presses the only remaining row, which is traveler and not admin, the row first in
        // the unfiltered list. The delete item is then handed to every attached
        // CP_FriendsFragment, not picked from a displayed menu.
        row(friends, 0).performLongClick();
        for (android.support.v4.app.Fragment shown : messages.getSupportFragmentManager().getFragments()) {
            if (shown instanceof CP_FriendsFragment) {
                shown.onContextItemSelected(new RoboMenuItem(R.id.delete_contact));
            }
        }
        // The wait ends once either name is gone. The next assertion then tells apart deleting the
        // filtered friend from deleting whichever friend sits at position 0 of the unfiltered
        // list.
        await(() -> !friendsOf(token).contains("traveler") || !friendsOf(token).contains("admin"));
        assertTrue(friendsOf(token).contains("admin"));
    }

    /** 旧的好友页（没有页面打开它）也列出服务器上的好友 */
    @Test
    public void theOlderFriendsPageListsTheFriends() throws Exception {
        signIn("xiaola", "lala2024");
        // Shows the fragment on its own through TrendAndGalleryJobsTest.show. Its adapter items
        // are User objects, so the first friend's username can be read directly.
        final FriendsFragment page = new FriendsFragment();
        TrendAndGalleryJobsTest.show(page);
        final ListView friends = (ListView) page.getView().findViewById(R.id.fragment_friend_contacts);
        await(() -> friends.getAdapter().getCount() > 0);
        assertEquals("admin", ((User) friends.getAdapter().getItem(0)).getUsername());
    }

    @Test
    public void systemMessagesShowUnderTheFirstHeaderRow() throws Exception {
        signIn("xiaola", "lala2024");
        MessageActivity messages = openMessages();
        // The ListView in message_container starts with four header rows. Row 0 holds system
        // messages, row 1 replies and row 3 likes, and getItem returns null for a header with
        // nothing to show.
        final ListView list = findList(messages.findViewById(R.id.message_container));
        await(() -> list.getAdapter().getItem(0) != null);
        assertEquals("欢迎加入社区", ((NewsHeadBean) list.getAdapter().getItem(0)).getContent());
        // Passes a null view, so the item click handler must work from the position alone.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(SystemMsgActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded Intent, so the system message screen gets the same extras the
        // click produced.
        final Activity system = Robolectric.buildActivity(SystemMsgActivity.class, next).setup().get();
        await(() -> !rows(system).isEmpty());
        // For xiaola the rows are SystemMsgBean_.DatasBean.ListBean, while the next test casts
        // admin's rows to SystemMsg. Which type a row has depends on the message loaded.
        assertEquals("欢迎加入社区", ((SystemMsgBean_.DatasBean.ListBean) rows(system).get(0)).getNote());
    }

    @Test
    public void anAcceptedFriendRequestStaysAccepted() throws Exception {
        // Admin receives xiaola's friend request. The yes button is clicked on the first row,
        // which must be authored by xiaola.
        signIn("admin", "admin123");
        final Activity system = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        await(() -> !rows(system).isEmpty());
        RecyclerView list = (RecyclerView) system.findViewById(R.id.swipe_target);
        assertEquals("xiaola", ((SystemMsg) rows(system).get(0)).getAuthor());
        row(list, 0).findViewById(R.id.item_system_msg_yes).performClick();

        // A second, freshly built activity reloads the list, so "已同意" and the hidden refuse button
        // must come from stored state and not from the first activity's views.
        final Activity again = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        await(() -> !rows(again).isEmpty());
        android.view.View item = row((RecyclerView) again.findViewById(R.id.swipe_target), 0);
        assertEquals("已同意", ((TextView) item.findViewById(R.id.item_system_msg_yes)).getText().toString());
        assertEquals(android.view.View.GONE, item.findViewById(R.id.item_system_msg_not).getVisibility());
    }

    @Test
    public void followingTheAuthorOfATopicListsThemAndRaisesTheFollowingCount() throws Exception {
        // 没登录时打开，登录后下拉刷新
        HomeTopicBean topic = new HomeTopicBean();
        // Opens topic 101 before signing in. Only after signIn does the refresh reload the page,
        // which then reports the not-followed state through the unFollow script.
        topic.setTid("101");
        Bundle extras = new Bundle();
        extras.putSerializable("obj_data", topic);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtras(extras);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        final WebView web = (WebView) detail.findViewById(R.id.topic_content);
        signIn("traveler", "go123456");
        ((SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await(() -> "javascript: unFollow()".equals(shadowOf(web).getLastLoadedUrl()));
        ((TopicDetailActivity.AppInterface) shadowOf(web).getJavascriptInterface("MobilePhoneCall")).followEvent("1");
        await(() -> "javascript: changeStyle()".equals(shadowOf(web).getLastLoadedUrl()));

        // Opens the followed list for uid 3, the signed-in traveler, whose first entry must now be
        // admin.
        Intent following = new Intent(RuntimeEnvironment.getApplication(), FollowedActivity.class);
        following.putExtra("", 1);
        following.putExtra("string_data", "3");
        final Activity list = Robolectric.buildActivity(FollowedActivity.class, following).setup().get();
        await(() -> !rows(list).isEmpty());
        assertEquals("admin", ((UserBean) rows(list).get(0)).getUserName());

        Intent profile = new Intent(RuntimeEnvironment.getApplication(), MyActivityV2.class);
        // Passes the stored signed-in user, so the profile's following count reflects the follow
        // just made: "1".
        profile.putExtra("obj_data", UserInfoManager.getUserInfo(RuntimeEnvironment.getApplication()));
        final Activity me = Robolectric.buildActivity(MyActivityV2.class, profile).setup().get();
        await(() -> "1".equals(((TextView) me.findViewById(R.id.tv_following_count)).getText().toString()));

        // 再打开：显示已关注，再点是取消关注
        final WebView again = (WebView) Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get().findViewById(R.id.topic_content);
        // A newly built topic page must start in the followed state, and clicking follow again
        // must switch it back to unFollow.
        await(() -> "javascript: changeStyle()".equals(shadowOf(again).getLastLoadedUrl()), Duration.ofMillis(100));
        ((TopicDetailActivity.AppInterface) shadowOf(again).getJavascriptInterface("MobilePhoneCall")).followEvent("1");
        await(() -> "javascript: unFollow()".equals(shadowOf(again).getLastLoadedUrl()));
    }

    @Test
    public void aReplyToMyThreadShowsInRepliesAndRaisesTheUnreadCountUntilRead() throws Exception {
        signIn("xiaola", "lala2024");
        SendCommentBean reply = new SendCommentBean();
        reply.setTid("104");
        reply.setContent("手机真不错");
        // Posts the reply as xiaola through PublishModel. toBlocking().first() blocks until the
        // first result, and an error code of 0 is required before the account is switched.
        assertEquals(0, new PublishModel().replyThread(reply).toBlocking().first().getErrCode());

        // Admin owns thread 104, so header row 1 shows a count of 1 and the reply text.
        signIn("admin", "admin123");
        MessageActivity messages = openMessages();
        final ListView list = findList(messages.findViewById(R.id.message_container));
        await(() -> list.getAdapter().getItem(1) != null);
        NewsHeadBean head = (NewsHeadBean) list.getAdapter().getItem(1);
        assertEquals(1, head.getCount());
        assertEquals("手机真不错", head.getContent());
        // 动态回复一行只算回复我动态的
        assertNull(list.getAdapter().getItem(2));

        // Opens the replies list. Reading it must reset row 1's unread count, which awaitHeadCount
        // checks on a newly opened message page.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(PostReplyActivity.class.getName(), next.getComponent().getClassName());
        final Activity replies = Robolectric.buildActivity(PostReplyActivity.class, next).setup().get();
        await(() -> !rows(replies).isEmpty());
        assertEquals("手机真不错", ((CommentBean) rows(replies).get(0)).getContent());
        awaitHeadCount(1, 0);
    }

    /** 重新打开消息页，等头部第 row 条的未读数成为 count */
    public static void awaitHeadCount(int row, int count) throws Exception {
        // Opens a whole new MainActivity and MessageActivity on each call. The wait goes on while
        // the header item is null or its count differs from count.
        ListView list = findList(openMessages().findViewById(R.id.message_container));
        await(() -> list.getAdapter().getItem(row) != null && ((NewsHeadBean) list.getAdapter().getItem(row)).getCount() == count);
    }

    @Test
    public void aLikeOnMyThreadShowsInLikesAndOpeningThemClearsItsCount() throws Exception {
        signIn("traveler", "go123456");
        final List<Object> result = new ArrayList<>();
        // Both the success and the error callbacks add to result, so the wait ends on either
        // outcome without checking which one came.
        new ThreadModel().doDig("102").subscribe(result::add, result::add);
        await(() -> !result.isEmpty());

        signIn("xiaola", "lala2024");
        // Signed in as xiaola, the author of thread 102, the likes list shows traveler's like,
        // with "刚刚" as the date because it was just made.
        final Activity likes = Robolectric.buildActivity(LikeReplyActivity.class).setup().get();
        await(() -> !rows(likes).isEmpty());
        assertEquals("102", ((LikeBean) rows(likes).get(0)).getVals().getTid());
        android.view.View row = row((RecyclerView) likes.findViewById(R.id.swipe_target), 0);
        assertEquals("成都最好吃的火锅", ((TextView) row.findViewById(R.id.tv_post_title)).getText().toString());
        assertEquals("刚刚", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // Row 3 is the likes header. Its count must be 0 once the likes list has been opened.
        awaitHeadCount(3, 0);
    }

    @Test
    public void aChatMessageReachesTheOtherUsersConversationList() throws Exception {
        signIn("admin", "admin123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TChatActivity.class).putExtra("string_data", "3");
        // Admin chats with uid 3, traveler.
        TChatActivity chat = Robolectric.buildActivity(TChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("周末一起自驾？");
        chat.findViewById(R.id.chat_send).performClick();
        // The sent message must be in the list right after the click, with no wait, so it is added
        // synchronously.
        assertEquals(1, ((ListView) chat.findViewById(R.id.chat_message_list)).getAdapter().getCount());

        signIn("traveler", "go123456");
        MessageActivity messages = openMessages();
        ListView list = findList(messages.findViewById(R.id.message_container));
        // 四个头部条目之后是会话
        assertEquals(5, list.getAdapter().getCount());
        // Position 4 is the first row after the four headers. Clicking it must open the chat with
        // admin, id "1".
        list.performItemClick(null, 4, 4);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("string_data"));
        TChatActivity reply = Robolectric.buildActivity(TChatActivity.class, next).setup().get();
        // The first item of the reopened chat's adapter must equal the sent text itself.
        assertEquals("周末一起自驾？", ((ListView) reply.findViewById(R.id.chat_message_list)).getAdapter().getItem(0));
    }

    @Test
    public void anEmptyChatMessageIsRefused() throws Exception {
        signIn("xiaola", "lala2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TChatActivity.class).putExtra("string_data", "1");
        TChatActivity chat = Robolectric.buildActivity(TChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("   ");
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) chat.findViewById(R.id.chat_message_list)).getAdapter().getCount());
    }

    @Test
    public void aPushedMessageNotifiesShowsTheDotAndOpeningItOpensItsTopic() throws Exception {
        signIn("admin", "admin123");
        // MainActivity must exist so that the notification-received broadcast can show its
        // tab_my_dot.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each broadcast carries the app's package as its category.
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory("com.fenrerix.spicycommunity").putExtra(JPushInterface.EXTRA_ALERT, "有人回复了你");
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.tab_my_dot).getVisibility());

        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.fenrerix.spicycommunity").putExtra(JPushInterface.EXTRA_TITLE, "新版本")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "2.0 上线了").putExtra(JPushInterface.EXTRA_EXTRA, "{\"version\":\"2.0\"}");
        // A custom message with title, message text and JSON extras must be turned into a posted
        // notification whose text is the message body.
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("2.0 上线了", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.fenrerix.spicycommunity").putExtra(JPushInterface.EXTRA_EXTRA, "{\"tid\":\"103\"}");
        // The opened notification's tid is read from the JSON extra. The topic activity is started
        // from the application, so the application's shadow records it.
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", ((HomeTopicBean) next.getSerializableExtra("obj_data")).getTid());
    }
}
