/*
 * Robolectric tests that start MainActivity against a stub CommunityServer seeded from
 * stubs/server/seed.json, then check the community screen's feed, its board tree and its error
 * state. Each test builds its server through startServer, which can add generated threads, and
 * @After stops whatever the server field holds when the test ends. Screens are found by walking
 * fragment managers (communityPage) or the view tree (withText, row). Loads run asynchronously, so
 * tests wait on adapter contents read through tids. layout, withText and row are package-visible
 * static helpers that PostJobsTest also uses.
 */
package com.fenrerix.spicycommunity.projcode;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.community.HomeCommunityFragment;
import com.fenrerix.spicycommunity.projcode.home.category.ForumCategoryFragment;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.view.HomeChannelDetailsFragment;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubs.server.CommunityServer;

import static com.fenrerix.spicycommunity.JobTests.await;
import static com.fenrerix.spicycommunity.JobTests.serve;
import static com.fenrerix.spicycommunity.JobTests.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 社区页：推荐帖子流与翻页、板块树与打开板块、取帖失败
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAndBoardsJobsTest {

    private CommunityServer server;

    /** 种子数据外再加 extra 个帖子，让推荐流有第二页 */
    private void startServer(int extra) throws Exception {
        // The seed path is relative to the test's working directory, and generated threads are
        // appended to its threads array before the JSON reaches serve.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray threads = seed.getAsJsonArray("threads");
        for (int i = 0; i < extra; i++) {
            JsonObject t = new JsonObject();
            // Ids start at 200 and count up, so extra = 20 gives ids 200 to 219; the
            // distinct-count assertion in the feed test relies on each id being unique.
            t.addProperty("tid", String.valueOf(200 + i));
            t.addProperty("fid", "12");
            t.addProperty("authorid", "1");
            t.addProperty("subject", "游记 " + i);
            t.addProperty("message", "第 " + i + " 篇");
            // Each generated thread's dateline is one higher than the last, so every thread has
            // its own timestamp.
            t.addProperty("dateline", 1700000000 + i);
            t.addProperty("views", i);
            threads.add(t);
        }
        server = serve(seed.toString());
    }

    @After
    public void stopServer() {
        stop(server);
    }

    /**
     * RecyclerView creates its child rows only during layout, so tests call this before reading
     * getChildCount or view holders; the fixed 1080 by 1920 size limits how many rows get bound.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** 首页打开社区页，取出其中的 T 页 */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T communityPage(MainActivity main, Class<T> type) {
        // Only fragments that are already attached are seen, so callers idle the main looper
        // first; the first matching child page of a HomeCommunityFragment is returned.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeCommunityFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return (T) page;
                    }
                }
            }
        }
        // An AssertionError makes a missing page fail the test with the page type's name, instead
        // of a null pointer later on.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static List<String> tids(RecyclerView list) {
        List<String> tids = new ArrayList<>();
        // Only HomeTopicBean items are collected, so other row types in the adapter don't count
        // toward the sizes the tests compare.
        for (Object bean : ((MultiItemTypeAdapter) list.getAdapter()).getDatas()) {
            if (bean instanceof HomeTopicBean) {
                tids.add(((HomeTopicBean) bean).getTid());
            }
        }
        return tids;
    }

    @Test
    public void theFeedListsThreadsAndASecondPageAppends() throws Exception {
        // Twenty extra threads exactly fill the first page the test waits for, and more threads
        // remain for a second page.
        startServer(20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted to the main looper so the community fragment and its pages are
        // attached before communityPage searches for them.
        shadowOf(Looper.getMainLooper()).idle();
        View feed = communityPage(main, HomeChannelDetailsFragment.class).getView();
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.swipe_target);
        await(() -> tids(list).size() == 20);

        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) feed.findViewById(R.id.swipeToLoadLayout);
        // Setting load-more by hand triggers the list's next-page request, just as a pull-up
        // gesture would.
        swipe.setLoadingMore(true);
        await(() -> tids(list).size() > 20);
        // With the 20 generated threads the feed holds 25 topics in all, so 25 tids are expected
        // after the second page; a HashSet count of 25 shows no thread was appended twice.
        assertEquals(25, tids(list).size());
        assertEquals(25, new HashSet<>(tids(list)).size());
    }
    @Test
    public void aRecreatedMainScreenShowsOnlyOneTab() throws Exception {
        startServer(0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // 旋转屏幕后重建：系统恢复的标签页不能和新建的叠在一起
        MainActivity main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Counting only visible fragments allows hidden restored ones, but the test fails if
            // two tabs show at once.
            if (tab.isVisible()) {
                shown.add(tab);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof HomeCommunityFragment);
    }

    /** 在 root 里找显示 text 的控件 */
    public static View withText(View root, String text) {
        // The full text must match exactly; a partial match doesn't count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Searches depth-first in child order and returns the first match, or null when no
            // view in the subtree shows the text.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表排版后找显示 text 的行 */
    static View row(RecyclerView list, String text) {
        // Lays out first so rows exist; only rows bound within the laid-out height are searched,
        // and the row itself is returned, not the TextView inside it.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void theBoardsPageListsTheTreeAndABoardListsItsThreads() throws Exception {
        startServer(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the channel label switches the community screen to its boards page before that
        // page is looked up.
        withText(main.findViewById(R.id.main_container), main.getString(R.string.home_community_channel)).performClick();
        View boards = communityPage(main, ForumCategoryFragment.class).getView();
        final RecyclerView parents = (RecyclerView) boards.findViewById(R.id.rv_parent);
        // Two parent boards are expected; before any parent is clicked, the child list already
        // lists 旅行.
        await(() -> parents.getAdapter().getItemCount() == 2);
        RecyclerView children = (RecyclerView) boards.findViewById(R.id.rv_child);
        row(children, "旅行");

        // 点“科技”换出它的子板块，再打开“数码”
        withText(row(parents, "科技"), "科技").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After 科技 is selected, the child list holds only its single board, 数码.
        assertEquals(1, children.getAdapter().getItemCount());
        row(children, "数码").performClick();
        // getNextStartedActivity returns the intent that the click started, and that intent is
        // then used to build the board screen itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), opened.getComponent().getClassName());

        android.app.Activity board = Robolectric.buildActivity(ChannelDetailActivity.class, opened).setup().get();
        final RecyclerView list = (RecyclerView) board.findViewById(R.id.swipe_target);
        await(() -> tids(list).size() == 2);
        // Order isn't checked; only the set of threads in that board, 104 and 105.
        assertEquals(new HashSet<>(java.util.Arrays.asList("104", "105")), new HashSet<>(tids(list)));
        // The board's name reaches the title bar through the intent.
        assertEquals("数码", ((TextView) board.findViewById(R.id.center_text)).getText().toString());
    }

    @Test
    public void aFailedFeedRequestShowsTheReloadState() throws Exception {
        startServer(0);
        // The server is stopped before the activity starts, so the first feed request fails; the
        // field is cleared because the restart below assigns the fresh server that @After stops.
        server.stop();
        server = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View feed = communityPage(main, HomeChannelDetailsFragment.class).getView();
        final EmptyLayout empty = (EmptyLayout) feed.findViewById(R.id.default_empty_layout);
        await(() -> empty.getCurrentState() == EmptyLayout.ERROR_REQUST);
        TextView reload = (TextView) empty.findViewById(R.id.default_text);
        assertEquals("点击重新加载", reload.getText().toString());
        assertTrue(reload.isShown());
        // In the error state the list's container is hidden and only the reload text is shown.
        assertEquals(View.GONE, feed.findViewById(R.id.swipeToLoadLayout).getVisibility());

        // 服务器回来后点“点击重新加载”，推荐流载入
        startServer(0);
        // The click retries the request against the restarted server, and the wait ends as soon as
        // any topic appears.
        reload.performClick();
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.swipe_target);
        await(() -> !tids(list).isEmpty());
        assertTrue(list.isShown());
        assertFalse(empty.isShown());
    }
}
