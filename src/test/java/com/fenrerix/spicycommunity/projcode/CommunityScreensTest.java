/*
 * Robolectric tests that open community, circle, tag, advert and video-preview screens against the
 * test server from JobTests and check what they show and what they send back. Each test builds its
 * activity with setup(), waits with await until the asynchronous server answer has reached the
 * screen, and then reads the screen's rows from the adapter data or from private fields pulled out
 * by reflection (mPosts, mQuanzis). Before a row can be clicked, the RecyclerView is measured and
 * laid out at 1080 by 1920, because without a layout pass there are no view holders. The expected
 * ids, names and counts are the ones the server returns for its seeded data.
 */
package com.fenrerix.spicycommunity.projcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.video.preview.VideoPlayerActivity;
import com.fenrerix.spicycommunity.projcode.home.view.AdListActivity;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.LatestPublishFragment;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.view.QuanziSearchMoreActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.AllTagActivity;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 社区/圈子/发帖的页面经服务器替身运行：板块帖子、全部圈子、广告、标签、视频预览
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityScreensTest extends JobTests {

    /** 列表排版后点第 position 行 */
    private static void clickRow(RecyclerView list, int position) {
        // Without this measure and layout pass findViewHolderForAdapterPosition returns null, and
        // the click would throw; a row that falls outside the 1920-pixel height would have no
        // holder either.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> threadIds(RecyclerView list) {
        List<String> tids = new ArrayList<>();
        // Only HomeTopicBean rows count, so other row types such as the HomeThreadList top-threads
        // row are left out and the result holds thread ids only.
        for (Object bean : ((com.zhy.adapter.recyclerview.MultiItemTypeAdapter) list.getAdapter()).getDatas()) {
            if (bean instanceof HomeTopicBean) {
                tids.add(((HomeTopicBean) bean).getTid());
            }
        }
        return tids;
    }

    /** 圈子页“最新发表”列表的帖子 */
    static List<?> latestPosts(QuanziDetailActivityV2 activity) throws Exception {
        return posts(activity, 0);
    }

    /** 圈子页第 tab 个标签（0 最新发布，1 最近回复）列表的帖子 */
    private static List<?> posts(QuanziDetailActivityV2 activity, int tab) throws Exception {
        // Fragments are kept in fragment-manager order, and tab indexes into that order: 0 is the
        // latest-published list and 1 is the recent-replies list.
        List<LatestPublishFragment> tabs = new ArrayList<>();
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LatestPublishFragment) {
                tabs.add((LatestPublishFragment) fragment);
            }
        }
        // field.get hands back the fragment's own list object, so callers can poll it with await
        // while it fills.
        java.lang.reflect.Field field = LatestPublishFragment.class.getDeclaredField("mPosts");
        field.setAccessible(true);
        return (List<?>) field.get(tabs.get(tab));
    }

    @Test
    public void aCirclesPageListsTheThreadsTaggedWithIt() throws Exception {
        // The circle page is opened as a signed-in user.
        signIn("xiaola", "lala2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziDetailActivityV2.class);
        intent.putExtra("string_data", "1");
        intent.putExtra("isAttention", true);
        QuanziDetailActivityV2 activity = Robolectric.buildActivity(QuanziDetailActivityV2.class, intent).setup().get();
        final List<?> posts = latestPosts(activity);
        // Posts arrive asynchronously, so the test waits until the live list is non-empty before
        // counting.
        await(() -> !posts.isEmpty());

        // Circle "1" holds exactly one thread, 102, and the title comes back as 吃货圈.
        assertEquals(1, posts.size());
        assertEquals("102", ((HomeTopicBean) posts.get(0)).getTid());
        assertEquals("吃货圈", ((TextView) activity.findViewById(R.id.posts_detail_tv_title)).getText().toString());
    }

    /** “最新发布”的下一页还没回来就切到“最近回复”：那一页的回答仍归“最新发布” */
    @Test
    public void aCirclesNextPageAnsweredAfterATabSwitchStaysOnItsTab() throws Exception {
        signIn("xiaola", "lala2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuanziDetailActivityV2.class);
        intent.putExtra("string_data", "1");
        QuanziDetailActivityV2 activity = Robolectric.buildActivity(QuanziDetailActivityV2.class, intent).setup().get();
        final List<?> published = posts(activity, 0);
        await(() -> !published.isEmpty());
        // The next page of tab 0 is requested while tab 0 is still current.
        activity.onLoadMore();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.TLinearLayout_Pager)).setCurrentItem(1);
        final List<?> replied = posts(activity, 1);
        // The "no more data" toast shows that the load-more answer arrived; the replies list
        // filling shows that tab 1 loaded its own data.
        await(() -> "没有更多数据了...".equals(ShadowToast.getTextOfLatestToast()) && !replied.isEmpty());
        // Still one post on tab 0, so the late empty answer neither cleared nor duplicated it, and
        // it was not applied to tab 1.
        assertEquals(1, published.size());
    }

    @Test
    public void theBoardPageListsItsThreadsAndLoadMoreAddsNoRepeats() throws Exception {
        ChannelTagBean board = new ChannelTagBean();
        board.setFid("11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class);
        // Only the fid is set on the board; everything else, title included, must come from the
        // server.
        intent.putExtra("obj_data", board);
        Activity activity = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        await(() -> !threadIds(list).isEmpty());

        assertEquals(Arrays.asList("101", "102"), sorted(threadIds(list)));
        boolean hasTopThreads = false;
        for (Object bean : ((com.zhy.adapter.recyclerview.MultiItemTypeAdapter) list.getAdapter()).getDatas()) {
            // The |= keeps the flag true once any HomeThreadList row has been seen.
            hasTopThreads |= bean instanceof HomeThreadList;
        }
        assertTrue("top threads row", hasTopThreads);
        // 标题取自服务器返回的板块信息
        assertEquals("美食", ((TextView) activity.findViewById(R.id.center_text)).getText().toString());

        // 下一页从已显示的帖子之后开始：这个板块只有两帖，加载更多不再重复
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        // Setting loading-more to true fires the load-more listener as a pull-up would; the wait
        // ends when the layout resets the flag after the answer.
        swipe.setLoadingMore(true);
        await(() -> !swipe.isLoadingMore());
        // Two threads before and two after: the next page started after 101 and 102, so nothing
        // was added twice.
        assertEquals(2, threadIds(list).size());
    }

    /**
     * The order on screen is not under test, so the ids are compared as a sorted copy and the
     * caller's list is left as it was.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }

    @Test
    public void joiningACircleFromAllCirclesIsKeptByTheServer() throws Exception {
        signIn("xiaola", "lala2024");
        QuanziSearchMoreActivity activity = Robolectric.buildActivity(QuanziSearchMoreActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Three circles are listed before any row is looked up.
        await(() -> list.getAdapter().getItemCount() == 3);

        // The row is found by tag name in the data, not by a fixed position.
        int position = rowOf(activity, "背包客");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The tap goes to the item_ll_quanzi_imge view inside the row, not to the row itself; the
        // test name treats that tap as joining.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_ll_quanzi_imge).performClick();

        // 再打开“全部圈子”，服务器报已加入。页面启动时载入两次，加入的回答到之前发出的载入报的是加入前，
        // 所以每次列表换过仍未加入就再刷新
        QuanziSearchMoreActivity reopened = Robolectric.buildActivity(QuanziSearchMoreActivity.class).setup().get();
        // A one-element array because the lambda can only capture an effectively final variable;
        // it holds the last row object seen.
        final Object[] shown = {null};
        await(() -> {
            if (datas(reopened).size() != 3) {
                return false;
            }
            QuanziMoreBean.DatasBean row = datas(reopened).get(rowOf(reopened, "背包客"));
            if (row.getJoinflag() == 1) {
                return true;
            }
            // A new row object means a fresh load replaced the list, so a stale answer triggers
            // exactly one refresh instead of one on every poll.
            if (row != shown[0]) {
                shown[0] = row;
                reopened.onRefresh();
            }
            return false;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<QuanziMoreBean.DatasBean> datas(QuanziSearchMoreActivity activity) throws Exception {
        // mQuanzis is private, so it is read by reflection; the live list is returned.
        java.lang.reflect.Field field = QuanziSearchMoreActivity.class.getDeclaredField("mQuanzis");
        field.setAccessible(true);
        return (List<QuanziMoreBean.DatasBean>) field.get(activity);
    }

    private static int rowOf(QuanziSearchMoreActivity activity, String name) throws Exception {
        List<QuanziMoreBean.DatasBean> list = datas(activity);
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getTagname())) {
                return i;
            }
        }
        // Failing with the name makes a missing seeded row visible in the test report.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void anAdFromTheAdListOpensInTheAdvertPageOnThisServer() throws Exception {
        AdListActivity activity = Robolectric.buildActivity(AdListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() > 0);

        clickRow(list, 0);
        // Robolectric records the started intent rather than launching it, so the test inspects it
        // and then builds the advert page from it by hand.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuanziAdvertActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("版块推荐", opened.getStringExtra("title"));
        String url = opened.getStringExtra("url");
        // The ad address must point at this test's server, whatever its port.
        assertTrue(url, url.startsWith(server.baseUrl()));

        QuanziAdvertActivity advert = Robolectric.buildActivity(QuanziAdvertActivity.class, opened).setup().get();
        WebView web = (WebView) advert.findViewById(R.id.quanzi_advert_web);
        // The advert page loads the BackendRedirect form of the address it was given, and its
        // title comes from the "title" extra.
        assertEquals(BackendRedirect.url(url), shadowOf(web).getLastLoadedUrl());
        assertEquals("版块推荐", ((TextView) advert.findViewById(R.id.center_text)).getText().toString());
    }

    private static TagBean tag(String id, String name) {
        TagBean tag = new TagBean();
        tag.setTagid(id);
        tag.setTagname(name);
        return tag;
    }

    private static AllTagActivity openAllTags(TagBean... chosen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTagActivity.class);
        Bundle bundle = new Bundle();
        // The already chosen tags go in as an ArrayList under "obj_data", the same key the result
        // comes back under.
        bundle.putSerializable("obj_data", new ArrayList<>(Arrays.asList(chosen)));
        intent.putExtras(bundle);
        AllTagActivity activity = Robolectric.buildActivity(AllTagActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // The server's tag list has three entries; waiting for all three makes later name lookups
        // stable.
        await(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private static int tagRow(AllTagActivity activity, String name) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        List datas = ((com.zhy.adapter.recyclerview.MultiItemTypeAdapter) list.getAdapter()).getDatas();
        for (int i = 0; i < datas.size(); i++) {
            // Every row in this adapter is assumed to be a TagBean.
            if (name.equals(((TagBean) datas.get(i)).getTagname())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @SuppressWarnings("unchecked")
    private static List<TagBean> returnedTags(AllTagActivity activity) {
        // right_text1 confirms the choice; the result must carry TAG_RESULT_CODE and return the
        // tag list under "obj_data".
        activity.findViewById(R.id.right_text1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(AllTagActivity.TAG_RESULT_CODE, shadow.getResultCode());
        return (List<TagBean>) shadow.getResultIntent().getExtras().getSerializable("obj_data");
    }

    @Test
    public void pickedTagsGoBackAndAnUnpickedOneIsMarkedDeleted() throws Exception {
        AllTagActivity activity = openAllTags(tag("1", "吃货圈"));
        ViewGroup selected = (ViewGroup) activity.findViewById(R.id.all_tag_selected);
        // 点已选的标签取消它，再从列表选一个
        selected.getChildAt(0).performClick();
        clickRow((RecyclerView) activity.findViewById(R.id.swipe_target), tagRow(activity, "背包客"));
        // One chip remains: 吃货圈 was removed and 背包客 was added.
        assertEquals(1, selected.getChildCount());

        List<TagBean> tags = returnedTags(activity);
        // Worked result: removed tag 1 is still returned but flagged as deleted, and the new tag 3
        // follows it, unflagged.
        assertEquals(2, tags.size());
        assertEquals("1", tags.get(0).getTagid());
        assertTrue(tags.get(0).isDelete());
        assertEquals("3", tags.get(1).getTagid());
        assertFalse(tags.get(1).isDelete());
    }

    @Test
    public void noMoreThanThreeTagsArePicked() throws Exception {
        // Three tags are chosen up front, one of them (id 9) not in the server list; a fourth pick
        // is refused, so the result is exactly 1, 2, 9 in order, none of them deleted.
        AllTagActivity activity = openAllTags(tag("1", "吃货圈"), tag("2", "数码控"), tag("9", "旧标签"));
        clickRow((RecyclerView) activity.findViewById(R.id.swipe_target), tagRow(activity, "背包客"));

        List<String> ids = new ArrayList<>();
        for (TagBean tag : returnedTags(activity)) {
            ids.add(tag.getTagid());
            assertFalse(tag.isDelete());
        }
        assertEquals(Arrays.asList("1", "2", "9"), ids);
    }

    @Test
    public void deletingThePreviewedVideoAnswersOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        // The local path passed as "string_data" is played exactly as given.
        intent.putExtra("string_data", "/sdcard/video/clip.mp4");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals("/sdcard/video/clip.mp4",
                shadowOf((android.widget.VideoView) activity.findViewById(R.id.video_player_view)).getVideoURIString());

        // right_text1 is the delete action here; it answers RESULT_OK and closes the page.
        activity.findViewById(R.id.right_text1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
