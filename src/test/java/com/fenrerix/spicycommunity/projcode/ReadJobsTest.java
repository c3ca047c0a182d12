/*
 * Robolectric tests for reading and acting on threads and topics: comments, floor replies,
 * reports, moderator cream, outside links and rewards. The class does not extend JobTests but uses
 * its static helpers. A server is started before each test and stopped after it, and before each
 * test the app config is fetched through SplashModel and stored, so pages know their addresses.
 * The tests act as the page by looking up the object registered as MobilePhoneCall on the shadow
 * WebView and calling its methods directly. They idle the main looper so posted UI work runs, then
 * check results both on screen (toasts, text) and on the server by fetching thread pages over
 * HTTP.
 */
package com.fenrerix.spicycommunity.projcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseadapter.FragmentAdapter;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.PostReplyActivity;
import com.fenrerix.spicycommunity.projcode.my.coins.view.CoinsActivity;
import com.fenrerix.spicycommunity.projcode.search.SearchActivity;
import com.fenrerix.spicycommunity.projcode.splash.model.SplashModel;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment.CommentActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.MobilPhoneCall;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.RewardActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.projcode.denounce.DenounceActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubs.server.CommunityServer;

import static com.fenrerix.spicycommunity.JobTests.await;
import static com.fenrerix.spicycommunity.JobTests.serve;
import static com.fenrerix.spicycommunity.JobTests.signIn;
import static com.fenrerix.spicycommunity.JobTests.stop;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.meTab;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 看帖：帖子详情与评论、回复、举报、话题详情、打赏
 */
@RunWith(RobolectricTestRunner.class)
public class ReadJobsTest {

    private CommunityServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for every test; stopServer stops it again.
        server = serve(null);
        // 启动页取到的配置（帖子页地址等）
        AppConfigManager.saveAppConfigBean(RuntimeEnvironment.getApplication(),
                JobTests.<BaseJsonBean<AppConfigBean>>first(new SplashModel().getAppConfig("", "")).getData());
    }

    @After
    public void stopServer() {
        stop(server);
    }

    /** 帖子页（WebView 载入的页面）的文字 */
    private String threadPage(String tid) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body; try-with-resources closes the stream.
        try (InputStream in = new URL(server.baseUrl() + "/o/thread?tid=" + tid).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** 像列表项那样打开帖子详情，页面载入后回调 showPage */
    private ThreadDetailActivity openThread(String tid, String fid) throws Exception {
        HomeTopicBean topic = new HomeTopicBean();
        topic.setTid(tid);
        topic.setFid(fid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_data", topic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadDetailActivity.class).putExtras(bundle);
        ThreadDetailActivity activity = Robolectric.buildActivity(ThreadDetailActivity.class, intent).setup().get();
        // Runs posted main-thread work so the WebView's first load has happened before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) activity.findViewById(R.id.swipe_target);
        // The thread page first loads the bare "/o/" address from the stored config.
        assertEquals(server.baseUrl() + "/o/", shadowOf(web).getLastLoadedUrl());
        // Calling showPage("{}") plays the page's own signal that it has loaded; only after it
        // does the WebView become visible.
        bridge(activity).showPage("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, web.getVisibility());
        return activity;
    }

    private static MobilPhoneCall bridge(ThreadDetailActivity activity) {
        WebView web = (WebView) activity.findViewById(R.id.swipe_target);
        // The object is whatever the activity registered as "MobilePhoneCall"; the cast ties this
        // helper to the thread page's bridge class.
        return (MobilPhoneCall) shadowOf(web).getJavascriptInterface("MobilePhoneCall");
    }

    @Test
    public void aCommentTypedUnderAThreadShowsInIt() throws Exception {
        signIn("xiaola", "lala2024");
        ThreadDetailActivity activity = openThread("102", "11");
        // The page reports a reply count of "2" through setreplyBox, and the bar shows that
        // number.
        bridge(activity).setreplyBox("{\"funcParams\":{\"pingcount\":\"0\",\"reply\":\"2\",\"myping\":0,\"isfav\":0}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());

        activity.findViewById(R.id.tv_comment_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.topic_comm_edit)).setText("去过，锅底很香");
        activity.findViewById(R.id.send_comment_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for any toast first, then checks that it reports success.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // Success must also be stored: the server's rendered page contains the new text.
        assertTrue(threadPage("102").contains("去过，锅底很香"));
    }

    @Test
    public void aReplyToAFloorGoesThroughTheCommentPage() throws Exception {
        signIn("traveler", "go123456");
        ThreadDetailActivity activity = openThread("102", "11");
        // A type 2 reply to floor 203 by admin opens CommentActivity, whose hint then names admin.
        bridge(activity).reply("{\"funcParams\":{\"type\":2,\"pid\":\"203\",\"uname\":\"admin\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), opened.getComponent().getClassName());

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, opened).setup().get();
        EditText content = (EditText) comment.findViewById(R.id.et_comment_content);
        assertEquals(comment.getString(R.string.comment_reply_hint, "admin"), content.getHint().toString());
        content.setText("同意楼上");
        comment.findViewById(R.id.btn_comment_send).performClick();
        // The comment page closes only after the send has finished.
        await(comment::isFinishing);
        // 帖子页在回复上方引用所回复的那一楼
        assertTrue(threadPage("102").contains("<blockquote>admin: 记得点毛肚。</blockquote>同意楼上"));

        // 回复挂在 admin 的那一楼上：admin 的回复消息里有它
        signIn("admin", "admin123");
        // Signed in as admin, the reply list shows the new reply as its first row.
        final RecyclerView replies = (RecyclerView) Robolectric.buildActivity(PostReplyActivity.class).setup().get().findViewById(R.id.swipe_target);
        await(() -> replies.getAdapter().getItemCount() > 0);
        assertEquals("同意楼上", ((CommentBean) ((MultiItemTypeAdapter) replies.getAdapter()).getDatas().get(0)).getContent());
    }
    @Test
    public void aReportWithAReasonIsSentOnceAndARepeatIsRefused() throws Exception {
        signIn("xiaola", "lala2024");
        ThreadDetailActivity activity = openThread("103", "12");
        // 页面上点楼层的“举报”
        bridge(activity).jubao("{\"funcParams\":{\"rtype\":\"thread\",\"tid\":\"103\",\"rid\":\"103\"}}");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DenounceActivity.class.getName(), opened.getComponent().getClassName());

        // The first report is accepted and the page closes; report returns the toast text.
        assertEquals("举报成功", report(opened, "广告"));
        // 同一帖子再举报一次：服务器拒绝，页面留着
        DenounceActivity again = Robolectric.buildActivity(DenounceActivity.class, opened).setup().get();
        ((EditText) again.findViewById(R.id.et_denounce_reason)).setText("还是广告");
        again.findViewById(R.id.btn_denounce).performClick();
        await(() -> "你已经举报过了".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the report page stays open so the user can see the message.
        assertFalse(again.isFinishing());
    }

    private static String report(Intent opened, String reason) throws Exception {
        final DenounceActivity denounce = Robolectric.buildActivity(DenounceActivity.class, opened).setup().get();
        ((EditText) denounce.findViewById(R.id.et_denounce_reason)).setText(reason);
        denounce.findViewById(R.id.btn_denounce).performClick();
        // The toast is read only after the page has finished, so it is the answer to this send.
        await(denounce::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 像推荐流那样打开话题详情，等帖子载入 */
    static TopicDetailActivity openTopic(String tid) throws Exception {
        HomeTopicBean topic = new HomeTopicBean();
        topic.setTid(tid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_data", topic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtras(bundle);
        final TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        final TextView replies = (TextView) activity.findViewById(R.id.topic_replies_tv);
        // The replies label ending in 跟帖 marks that the topic data has loaded.
        await(() -> replies.getText().toString().endsWith("跟帖"));
        return activity;
    }

    /** 话题页现在的 WebView（只看楼主时页面换了一个 WebView） */
    private static WebView topicWeb(TopicDetailActivity activity) {
        // seeStarter puts a new WebView in ll_container, so the first WebView child is searched
        // for each time instead of being kept.
        android.view.ViewGroup box = (android.view.ViewGroup) activity.findViewById(R.id.ll_container);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof WebView) {
                return (WebView) box.getChildAt(i);
            }
        }
        return null;
    }

    /** 话题页现在显示的页面，还没载入时为 null */
    static org.jsoup.nodes.Document topicPage(TopicDetailActivity activity) {
        WebView web = topicWeb(activity);
        // The HTML given to the last loadDataWithBaseURL; null if there is no WebView yet or
        // nothing has been loaded.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL();
        return page == null ? null : org.jsoup.Jsoup.parse(page.data);
    }

    /** 话题页现在显示的正文，还没载入时为 null */
    private static String topicBody(TopicDetailActivity activity) {
        org.jsoup.nodes.Document page = topicPage(activity);
        // message_main holds the topic body in the loaded HTML.
        return page == null ? null : page.getElementById("message_main").text();
    }

    @Test
    public void aReplyAddedToATopicReachesItsPage() throws Exception {
        signIn("xiaola", "lala2024");
        TopicDetailActivity activity = openTopic("104");
        activity.findViewById(R.id.topic_comm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.topic_comm_edit)).setText("续航确实一般");
        activity.findViewById(R.id.send_comment_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> activity.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(threadPage("104").contains("续航确实一般"));

        // 回复问价格的那一楼：页面接上的楼层引用那一楼，日期是显示用的样子
        WebView web = topicWeb(activity);
        ((TopicDetailActivity.AppInterface) shadowOf(web).getJavascriptInterface("MobilePhoneCall")).comment("204", "traveler");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.topic_comm_edit)).setText("三千左右");
        activity.findViewById(R.id.send_comment_btn).performClick();
        // The new floor reaches the page as a javascript: appendComment( call whose text contains
        // the reply.
        await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript: appendComment(") && shadowOf(web).getLastLoadedUrl().contains("三千左右"));
        java.util.regex.Matcher escaped = java.util.regex.Pattern.compile("\\\\u([0-9a-f]{4})").matcher(shadowOf(web).getLastLoadedUrl());
        StringBuffer added = new StringBuffer();
        while (escaped.find()) {
            escaped.appendReplacement(added, java.util.regex.Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escaped.group(1), 16))));
        }
        org.jsoup.nodes.Document floor = org.jsoup.Jsoup.parse(escaped.appendTail(added).toString());
        assertTrue(floor.select("blockquote").text().endsWith("价格多少？"));
        // The new floor shows 刚刚 as its time, not a raw timestamp.
        assertEquals("刚刚", floor.getElementById("comment_time").text());
        // The stored reply carries no raw [quote] markup.
        assertFalse(threadPage("104").contains("[quote]"));

        // 正文是主楼，标题下是显示用的日期；只看楼主取的是发帖人的楼层，正文还是主楼
        assertEquals("屏幕很好，续航一般。", topicBody(activity));
        // The date is shown as yyyy-mm-dd followed by the topic_time_publish_to text.
        assertTrue(topicPage(activity).getElementById("time").text().matches("\\d{4}-\\d{2}-\\d{2}" + activity.getString(R.string.topic_time_publish_to)));
        // Starter-only mode loads a new WebView; the wait passes once its body is again the main
        // floor.
        activity.seeStarter(true);
        await(() -> "屏幕很好，续航一般。".equals(topicBody(activity)));
    }

    @Test
    public void aBoardModeratorMarksATopicAsCream() throws Exception {
        // traveler 是旅行版的版主：“更多”里有加精
        signIn("traveler", "go123456");
        TopicDetailActivity activity = openTopic("103");
        activity.findViewById(R.id.topic_more).performClick();
        // The "more" panel is a popup, found as the app's latest popup window; it is laid out so
        // its rows exist for findViewsWithText.
        RecyclerView panel = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerview_pannel);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        java.util.ArrayList<View> cream = new java.util.ArrayList<>();
        panel.findViewsWithText(cream, "加精", View.FIND_VIEWS_WITH_TEXT);
        // Taps the first 加精 entry, then confirms with the cream button in the popup that follows.
        cream.get(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cream).performClick();
        await(() -> activity.getString(R.string.cream_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点页面里的链接：交给系统浏览器，页面停在原处 */
    private static void opensInTheBrowser(WebView web, String link) {
        // The shown address is remembered so the test can prove the page did not move.
        String shown = shadowOf(web).getLastLoadedUrl();
        // True means the WebView itself does not load the link.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link, browser.getDataString());
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnOutsideSiteOpensInTheBrowserAndAnOutsidePageGetsNoBridge() throws Exception {
        signIn("xiaola", "lala2024");
        String outside = "https://www.w3.org/TR/";
        WebView thread = (WebView) openThread("102", "11").findViewById(R.id.swipe_target);
        opensInTheBrowser(thread, outside);
        // 白名单里的站还在页面里打开
        assertTrue(thread.getWebViewClient().shouldOverrideUrlLoading(thread, server.baseUrl() + "/o/thread?tid=101"));
        assertTrue(shadowOf(thread).getLastLoadedUrl().startsWith(server.baseUrl() + "/o/thread?tid=101"));
        opensInTheBrowser(topicWeb(openTopic("104")), outside);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        opensInTheBrowser((WebView) search.findViewById(R.id.wv_view), outside);

        // “我的”页的钱包是站内网页，带 MobilePhoneCall；外站网页打开时不带
        MainActivity main = meTab("xiaola");
        main.findViewById(R.id.ll_bottom_page_wallet).performClick();
        // The wallet is a WebActivity whose start address is on the test server, so it passes the
        // whitelist and gets the bridge.
        WebView wallet = (WebView) next(main, WebActivity.class).findViewById(R.id.wv_web);
        assertTrue(shadowOf(wallet).getLastLoadedUrl().startsWith(server.baseUrl()));
        assertNotNull(shadowOf(wallet).getJavascriptInterface("MobilePhoneCall"));
        opensInTheBrowser(wallet, outside);
        // Opened directly with an outside address, WebActivity loads it unchanged and registers no
        // bridge.
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("string_data", outside);
        WebView adPage = (WebView) Robolectric.buildActivity(WebActivity.class, ad).setup().get().findViewById(R.id.wv_web);
        assertEquals(outside, shadowOf(adPage).getLastLoadedUrl());
        assertNull(shadowOf(adPage).getJavascriptInterface("MobilePhoneCall"));
    }

    @Test
    public void rewardingATopicEndsUnpaidAndTheRewardRecordsSayWhatWasPaid() throws Exception {
        signIn("traveler", "go123456");
        TopicDetailActivity activity = openTopic("102");
        WebView web = (WebView) activity.findViewById(R.id.topic_content);
        ((TopicDetailActivity.AppInterface) shadowOf(web).getJavascriptInterface("MobilePhoneCall")).postReward("102");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), opened.getComponent().getClassName());

        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, opened).setup().get();
        ((EditText) reward.findViewById(R.id.et_reward_amount)).setText("5");
        reward.findViewById(R.id.btn_reward).performClick();
        // Payment does not complete, so the toast says 未支付 and the reward page stays open.
        await(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reward.isFinishing());

        // 赏金页：我打赏的是这笔未支付的，打赏我的是种子里 admin 付过的
        CoinsActivity coins = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        // Tab 0 lists rewards this user gave, including the unpaid one just made; tab 1 lists
        // rewards received, here the one admin paid in the seed data.
        await(() -> firstRecord(coins, 0).equals("打赏帖子《成都最好吃的火锅》，未支付")
                && firstRecord(coins, 1).equals("admin 打赏了你的帖子《川西自驾七日游》"));
    }

    /** 赏金页第 tab 个标签页列表第一行的说明，还是空页时为 "" */
    private static String firstRecord(CoinsActivity coins, int tab) {
        ViewPager pager = (ViewPager) coins.findViewById(R.id.coins_vp);
        RecyclerView list = (RecyclerView) ((FragmentAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns "" when the first row has no android.R.id.text1 view.
        TextView text = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text1);
        return text == null ? "" : text.getText().toString();
    }
}
