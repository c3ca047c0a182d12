/*
 * Tests the community tab's search and the circle screens end to end under Robolectric against a
 * CommunityServer that is started before and stopped after every test. Search results appear in a
 * WebView, so the test downloads the last loaded URL itself to check what the server returns.
 * rowTexts lays out a RecyclerView and gathers one text per row, and rowOf and the circle tests
 * build on it. openCirclesTab builds a new MainActivity each time and waits until both circle
 * lists have rows, so every circle test starts from loaded lists.
 */
package com.fenrerix.spicycommunity.projcode.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.SearchChannelHistoryManager;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.quanzi.search.view.QuanziSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.CommunityServer;

import static com.fenrerix.spicycommunity.JobTests.await;
import static com.fenrerix.spicycommunity.JobTests.serve;
import static com.fenrerix.spicycommunity.JobTests.signIn;
import static com.fenrerix.spicycommunity.JobTests.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 社区页的搜索、圈子页的已加入/推荐、搜索圈子并打开、在圈子页加入圈子，都经服务器替身
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Assigned anew for each test by startServer, so data written in one test does not carry over
     * to the next.
     */
    private CommunityServer server;

    @Before
    public void startServer() throws Exception {
        server = serve(null);
    }

    @After
    public void stopServer() {
        stop(server);
    }

    /** 列表排版后各行里 id 为 textId 的文字 */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        // Only rows laid out inside the 1080x1920 area are children, so rows further down are not
        // returned. Children without textId are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static View rowOf(RecyclerView list, int textId, String text) {
        // The index in the text list matches a child index only when every laid-out child holds
        // textId, which holds for the lists used here.
        int index = rowTexts(list, textId).indexOf(text);
        assertTrue(text + " not listed", index >= 0);
        return list.getChildAt(index);
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, then decodes all bytes at once as UTF-8.
     * That way a multi-byte character split across two chunks still decodes correctly.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static SearchActivity openSearchFromCommunityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles before clicking so work MainActivity posted during setup has run. The idle after
        // building SearchActivity does the same for the search page.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    @Test
    public void aTypedWordFindsTheMatchingThreadAndStaysInTheHistory() throws Exception {
        SearchActivity search = openSearchFromCommunityTab();
        ((EditText) search.findViewById(R.id.search_edittext)).setText(" 火锅 ");
        TextView button = (TextView) search.findViewById(R.id.search_righttext);
        // With text entered, the right button reads as search. With only spaces it acts as cancel,
        // as the next test shows.
        assertEquals(search.getString(R.string.search), button.getText().toString());
        button.performClick();

        // 搜索页从服务器替身取：只列出标题或内容含这个词的帖子
        String url = shadowOf((WebView) search.findViewById(R.id.wv_view)).getLastLoadedUrl();
        // The result page must come from the test server and not from elsewhere.
        assertTrue(url, url.startsWith(server.baseUrl()));
        String page = fetch(url);
        assertTrue(page, page.contains("成都最好吃的火锅"));
        assertFalse(page, page.contains("川西自驾七日游"));

        // Awaited rather than asserted, because the test does not assume the history entry is
        // stored by the time the page has loaded.
        await(() -> !SearchChannelHistoryManager.getAllHistory(search).isEmpty());
        // 再打开搜索页：历史里有这个词，点它再搜一次
        SearchActivity again = openSearchFromCommunityTab();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.rv_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Exactly one entry, "火锅", so the surrounding spaces of " 火锅 " are trimmed before the word
        // is saved.
        assertEquals(Arrays.asList("火锅"), rowTexts(history, R.id.search_history_text));
        rowOf(history, R.id.search_history_text, "火锅").findViewById(R.id.search_history_text).performClick();
        // Clicking the history entry must reload the web view with a keyword query parameter built
        // from that word.
        assertTrue(shadowOf((WebView) again.findViewById(R.id.wv_view)).getLastLoadedUrl().contains("keyword=%E7%81%AB%E9%94%85"));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        SearchActivity search = openSearchFromCommunityTab();
        ((EditText) search.findViewById(R.id.search_edittext)).setText("   ");
        search.findViewById(R.id.search_righttext).performClick();
        // 只有空格：不搜，按钮当“取消”关掉页面
        assertTrue(search.isFinishing());
        assertNull(shadowOf((WebView) search.findViewById(R.id.wv_view)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SearchChannelHistoryManager.getAllHistory(search).isEmpty());

        // 圈子搜索：没输入时搜索按钮不可点
        QuanziSearchActivity quanzi = Robolectric.buildActivity(QuanziSearchActivity.class).setup().get();
        EditText input = (EditText) quanzi.findViewById(R.id.quanzi_search_edittext);
        View searchButton = quanzi.findViewById(R.id.quanzi_search_righttext);
        input.setText("背包");
        // The circle search button's enabled state follows whether the input is empty, and it
        // changes as soon as the text changes.
        assertTrue(searchButton.isEnabled());
        input.setText("");
        assertFalse(searchButton.isEnabled());
    }

    private static MainActivity openCirclesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle lets the tab switch run before the two lists are looked up and waited on.
        main.findViewById(R.id.tab_quanzi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView joined = (RecyclerView) main.findViewById(R.id.quanzi_rv_attention);
        final RecyclerView recommended = (RecyclerView) main.findViewById(R.id.quanzi_rv_interest);
        await(() -> !rowTexts(joined, R.id.item_tv_quanzi_title).isEmpty()
                && !rowTexts(recommended, R.id.item_tv_quanzi_title).isEmpty());
        return main;
    }

    @Test
    public void theCirclesTabListsJoinedAndRecommendedCircles() throws Exception {
        signIn("xiaola", "lala2024");
        MainActivity main = openCirclesTab();
        RecyclerView joined = (RecyclerView) main.findViewById(R.id.quanzi_rv_attention);
        RecyclerView recommended = (RecyclerView) main.findViewById(R.id.quanzi_rv_interest);
        // Exactly one joined circle and at least the two recommended ones, as the server holds
        // them for xiaola.
        assertEquals(Arrays.asList("吃货圈"), rowTexts(joined, R.id.item_tv_quanzi_title));
        assertTrue(rowTexts(recommended, R.id.item_tv_quanzi_title).containsAll(Arrays.asList("数码控", "背包客")));

        // 点已加入的圈子进圈子页
        joined.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanziDetailActivityV2.class.getName(), opened.getComponent().getClassName());
        // The joined circle opens with id "1" and isAttention true, so the detail page knows it is
        // already joined.
        assertEquals("1", opened.getStringExtra("string_data"));
        assertTrue(opened.getBooleanExtra("isAttention", false));
    }

    @Test
    public void aCircleJoinedOnTheCirclesTabMovesToTheJoinedList() throws Exception {
        signIn("xiaola", "lala2024");
        MainActivity main = openCirclesTab();
        final RecyclerView joined = (RecyclerView) main.findViewById(R.id.quanzi_rv_attention);
        final RecyclerView recommended = (RecyclerView) main.findViewById(R.id.quanzi_rv_interest);
        // Joins by clicking the image area of the 背包客 row.
        rowOf(recommended, R.id.item_tv_quanzi_title, "背包客").findViewById(R.id.item_ll_quanzi_imge).performClick();
        await(() -> rowTexts(joined, R.id.item_tv_quanzi_title).size() == 2);

        // The new circle is first, ahead of the one joined earlier, and it leaves the recommended
        // list.
        assertEquals(Arrays.asList("背包客", "吃货圈"), rowTexts(joined, R.id.item_tv_quanzi_title));
        assertFalse(rowTexts(recommended, R.id.item_tv_quanzi_title).contains("背包客"));
        // 重新打开圈子页：服务器记得已加入
        RecyclerView reopened = (RecyclerView) openCirclesTab().findViewById(R.id.quanzi_rv_attention);
        assertTrue(rowTexts(reopened, R.id.item_tv_quanzi_title).contains("背包客"));
    }

    @Test
    public void aSearchedCircleOpensItsPage() throws Exception {
        signIn("xiaola", "lala2024");
        MainActivity main = openCirclesTab();
        main.findViewById(R.id.quanzi_tv_findmore).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuanziSearchActivity.class.getName(), next.getComponent().getClassName());
        // 点顶上的搜索框同样打开圈子搜索
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.quanzi_ll_search).performClick();
        // Each getNextStartedActivity call takes the next recorded Intent. This one takes the
        // search-box click's, while the activity below is built from the find-more Intent.
        assertEquals(QuanziSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        QuanziSearchActivity search = Robolectric.buildActivity(QuanziSearchActivity.class, next).setup().get();

        ((EditText) search.findViewById(R.id.quanzi_search_edittext)).setText("背包");
        final View searchButton = search.findViewById(R.id.quanzi_search_righttext);
        searchButton.performClick();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        final TextView label = (TextView) search.findViewById(R.id.quanzi_search_recommend_tv);
        // 页面启动时“全部圈子”载入两次，晚到的一次会盖掉搜索结果：标题还是搜索结果时再搜一次
        await(() -> {
            // Done only when the list shows exactly one row, 背包客.
            if (rowTexts(list, R.id.item_tv_quanzi_title).equals(Arrays.asList("背包客"))) {
                return true;
            }
            // Clicks search again only while the label shows the query_topic text and no loading
            // dialog is showing, so no new search starts while one is still loading.
            if (search.getString(R.string.query_topic).equals(label.getText().toString()) && !search.mLoadingDialog.isShowing()) {
                searchButton.performClick();
            }
            return false;
        });

        // The first row is the single result, and it must open the detail page whose title loads
        // as 背包客.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(QuanziDetailActivityV2.class.getName(), opened.getComponent().getClassName());
        QuanziDetailActivityV2 detail = Robolectric.buildActivity(QuanziDetailActivityV2.class, opened).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.posts_detail_tv_title);
        await(() -> "背包客".equals(title.getText().toString()));
    }
}
