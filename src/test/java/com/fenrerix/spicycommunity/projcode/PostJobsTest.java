/*
 * Robolectric tests that drive SendTopicActivity through whole posts against a stub
 * CommunityServer started before each test, then fetch the new thread's HTML and open the screens
 * that should list it. Pickers don't run for real: GalleryFinal and AliyunVideoRecorder receive
 * files through offerPhotos and offerVideo before the click that opens them. Child screens are
 * built from the intent the editor started, and their result is fed back with receiveResult. After
 * the send button right_text1 is clicked, the editor finishes and its next started intent opens
 * the new thread, which tidOf reads. Row lookups reuse layout, row and withText from
 * FeedAndBoardsJobsTest.
 */
package com.fenrerix.spicycommunity.projcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.home.category.ForumCategoryActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.video.HomeVideoFragment;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.video.item.VideoListFragment;
import com.fenrerix.spicycommunity.projcode.adapter.SendTopicRecommTagAdapter;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SelectAddressActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import stubs.server.CommunityServer;

import static com.fenrerix.spicycommunity.JobTests.await;
import static com.fenrerix.spicycommunity.JobTests.serve;
import static com.fenrerix.spicycommunity.JobTests.signIn;
import static com.fenrerix.spicycommunity.JobTests.stop;
import static com.fenrerix.spicycommunity.projcode.FeedAndBoardsJobsTest.layout;
import static com.fenrerix.spicycommunity.projcode.FeedAndBoardsJobsTest.row;
import static com.fenrerix.spicycommunity.projcode.FeedAndBoardsJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发帖：带图、标签、板块发帖，标题必填，返回时存草稿，视频页
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    private CommunityServer server;

    @Before
    public void startServer() throws Exception {
        // Started with a null argument; the video list test stops this server and serves an
        // enlarged seed in its place.
        server = serve(null);
    }

    @After
    public void stopServer() {
        stop(server);
    }

    private static SendTopicActivity openEditor(Bundle extras) {
        // Extras are optional; tests pass the extras of the intent a screen started, so the editor
        // opens the way that screen would open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTopicActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        SendTopicActivity activity = Robolectric.buildActivity(SendTopicActivity.class, intent).setup().get();
        // Idled so that work the editor posts during setup runs before tests read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PhotoInfo photo(String name) throws Exception {
        // Each photo is a real temporary copy of a PNG from the source tree, so the upload reads
        // actual bytes; REPLACE_EXISTING lets the copy overwrite the empty file that
        // createTempFile already made.
        File file = File.createTempFile("photo-" + name, ".png");
        file.deleteOnExit();
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/add_iamge.png"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return new PhotoInfo(file.getPath(), 60, 60);
    }

    private static void clickRow(RecyclerView list, int position) {
        layout(list);
        // Without the layout call no view holder exists and findViewHolderForAdapterPosition
        // returns null; the position must also be among the rows bound within the laid-out area.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tidOf(Intent detail) {
        assertEquals(ThreadDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Fails first if the intent doesn't target ThreadDetailActivity, then reads the tid from
        // the HomeTopicBean passed as obj_data.
        return ((HomeTopicBean) detail.getSerializableExtra("obj_data")).getTid();
    }

    private String page(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole body
            // as one token; an empty body makes next throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void aTopicWithTwoPhotosTwoCirclesAnAddressAndABoardIsListedWhereItBelongs() throws Exception {
        signIn("xiaola", "lala2024");
        SendTopicActivity editor = openEditor(null);
        ((EditText) editor.findViewById(R.id.topic_title)).setText("周末去哪吃");
        ((EditText) editor.findViewById(R.id.topic_content)).setText("求推荐几家串串店");

        // 点加图的格子，从相册选两张
        GalleryFinal.offerPhotos(photo("a"), photo("b"));
        // Position 0 is the add-image cell; clicking it opens the gallery, which hands back the
        // two photos offered just above.
        clickRow((RecyclerView) editor.findViewById(R.id.topic_pic_container), 0);
        // Three items: the two picked photos plus one more cell.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.topic_pic_container)).getAdapter().getItemCount());

        // 推荐标签里点两次第一个：点过的圈子离开推荐，选中的是前两个圈子
        final RecyclerView tags = (RecyclerView) editor.findViewById(R.id.tag_list);
        // Waiting for more than two tags guarantees that subList(0, 2) below has two circles to
        // copy.
        await(() -> tags.getAdapter().getItemCount() > 2);
        // Copied into a new list before any click, because clicks take tapped circles out of the
        // adapter's data, and a subList view would then show different items.
        java.util.List<TagBean> circles = new java.util.ArrayList<>(((SendTopicRecommTagAdapter) tags.getAdapter()).getDatas().subList(0, 2));
        clickRow(tags, 0);
        // The first click removed the first circle, so position 0 now holds the circle that was
        // second.
        clickRow(tags, 0);
        assertEquals(2, ((android.view.ViewGroup) editor.findViewById(R.id.selected_tagContainer)).getChildCount());

        // 选板块：板块页回传“美食”
        editor.findViewById(R.id.select_plate_rl).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumCategoryActivity.class.getName(), pick.getComponent().getClassName());
        // The board picker is built from the intent the editor started, so its choice comes back
        // as an activity result.
        Activity boards = Robolectric.buildActivity(ForumCategoryActivity.class, pick).setup().get();
        final RecyclerView children = (RecyclerView) boards.findViewById(R.id.rv_child);
        await(() -> children.getAdapter().getItemCount() > 0);
        row(children, "美食").performClick();
        // Choosing a board finishes the picker; its result code and intent are then passed back to
        // the editor as the activity result.
        assertTrue(boards.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(boards).getResultCode(), shadowOf(boards).getResultIntent());
        assertEquals("美食", ((TextView) editor.findViewById(R.id.topic_plate)).getText().toString());

        // 选地址：这里没有网络，地址页打开后先显示定位失败
        editor.findViewById(R.id.topic_address).performClick();
        Intent where = shadowOf(editor).getNextStartedActivity();
        // Granted before the address screen is built, so its setup already runs with both location
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity address = Robolectric.buildActivity(SelectAddressActivity.class, where).setup().get();
        final EmptyLayout state = (EmptyLayout) address.findViewById(R.id.default_empty_layout);
        // The second argument limits this wait to one second.
        await(() -> state.getCurrentState() == EmptyLayout.ERROR_REQUST, java.time.Duration.ofSeconds(1));
        assertTrue(state.findViewById(R.id.default_text).isShown());

        // 定位换成这里给的一个点，周边搜索回答一处地点；选定位到的那一行，带回发帖页
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("四川省");
        fix.setCity("成都市");
        fix.setDistrict("武侯区");
        fix.setRoad("科华北路");
        fix.setLatitude(30.63);
        fix.setLongitude(104.07);
        ((SelectAddressActivity) address).onLocationChanged(fix);
        // Built here with an empty keyword, the screen's range string and city 成都市, ten per page
        // from page 0; the result carries one place, 锦里.
        PoiSearch.Query nearby = new PoiSearch.Query("", address.getString(R.string.location_geographical_range), "成都市");
        nearby.setPageSize(10);
        nearby.setPageNum(0);
        java.util.ArrayList<PoiItem> pois = new java.util.ArrayList<>();
        pois.add(new PoiItem("p1", new LatLonPoint(30.64, 104.08), "锦里", "武侯祠大街"));
        ((SelectAddressActivity) address).onPoiSearched(PoiResult.createPagedResult(nearby, null, null, null, 10, 1, pois), 1000);
        // Position 1 is the row for the location fix; its address joins province, city, district
        // and road, so 四川省+成都市+武侯区+科华北路 gives 四川省成都市武侯区科华北路, as asserted below.
        clickRow((RecyclerView) address.findViewById(R.id.swipe_target), 1);
        // right_text1 on the address screen confirms the chosen row and sets the result that goes
        // back to the editor.
        address.findViewById(R.id.right_text1).performClick();
        shadowOf(editor).receiveResult(where, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("四川省成都市武侯区科华北路", ((TextView) editor.findViewById(R.id.topic_address)).getText().toString());

        editor.findViewById(R.id.right_text1).performClick();
        // Sending is asynchronous because the photos upload first, so the test waits for the
        // editor to finish before reading the intent it started.
        await(editor::isFinishing);
        // 两张图先上传，再以 [img] 附在正文后：帖子页显示成图片，不显示 [img]
        String tid = tidOf(shadowOf(editor).getNextStartedActivity());
        String thread = page("/o/thread?tid=" + tid);
        // split yields one more part than there are "<img " markers, so 3 parts means exactly two
        // images.
        assertEquals(3, thread.split("<img ").length);
        assertFalse(thread.contains("[img]"));

        // 美食板块的列表里有这一帖
        ChannelTagBean board = new ChannelTagBean();
        // The list is opened for fid "11", the board the post was sent to when 美食 was picked.
        board.setFid("11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class).putExtra("obj_data", board);
        Activity list = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        // Waits for more than three rows so the new post is among them; the row showing its title
        // must have a visible picture view, because the post has photos.
        await(() -> rows.getAdapter().getItemCount() > 3);
        layout(rows);
        assertEquals(View.VISIBLE, rows.findContainingItemView(withText(rows, "周末去哪吃")).findViewById(R.id.item_topic_pic).getVisibility());

        // 选的两个圈子都列出这一帖；话题页有这两个圈子和地址
        for (TagBean circle : circles) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), QuanziDetailActivityV2.class).putExtra("string_data", circle.getTagid());
            QuanziDetailActivityV2 page = Robolectric.buildActivity(QuanziDetailActivityV2.class, open).setup().get();
            // latestPosts reads the circle page's newest posts; the wait succeeds only when the
            // new thread is the first of them.
            final java.util.List<?> posts = CommunityScreensTest.latestPosts(page);
            await(() -> !posts.isEmpty() && tid.equals(((HomeTopicBean) posts.get(0)).getTid()));
        }
        TopicDetailActivity topic = ReadJobsTest.openTopic(tid);
        await(() -> ReadJobsTest.topicPage(topic) != null);
        org.jsoup.nodes.Document shown = ReadJobsTest.topicPage(topic);
        // The topic page lists the two circles in the order they were picked; spaces are removed
        // before comparing with the joined tag names.
        assertEquals(circles.get(0).getTagname() + circles.get(1).getTagname(), shown.getElementById("tag_More").text().replace(" ", ""));
        assertEquals("四川省成都市武侯区科华北路", shown.getElementById("address_detail").text());
        // Both uploaded images render inside the message body, and no raw [img] markup remains.
        assertEquals(2, shown.getElementById("message_main").getElementsByTag("img").size());
        assertFalse(shown.html().contains("[img]"));
    }

    @Test
    public void aBoardsPostIsRefusedWithoutATitleAndThenSendsItsPhoto() throws Exception {
        signIn("xiaola", "lala2024");
        // 社区页的板块页：点“美食”那行的发帖
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        withText(main.findViewById(R.id.main_container), main.getString(R.string.home_community_channel)).performClick();
        // Once the boards page is showing, the child list is read straight from MainActivity's
        // view tree.
        final RecyclerView boards = (RecyclerView) main.findViewById(R.id.rv_child);
        await(() -> boards.getAdapter().getItemCount() > 0);
        // tv_publish on a board row starts the editor with that board already set, which the plate
        // text then confirms.
        row(boards, "美食").findViewById(R.id.tv_publish).performClick();
        SendTopicActivity editor = openEditor(shadowOf(main).getNextStartedActivity().getExtras());
        assertEquals("美食", ((TextView) editor.findViewById(R.id.topic_plate)).getText().toString());
        GalleryFinal.offerPhotos(photo("a"));
        // Picks one photo from the gallery.
        clickRow((RecyclerView) editor.findViewById(R.id.topic_pic_container), 0);
        ((EditText) editor.findViewById(R.id.topic_content)).setText("没有标题的帖子");
        editor.findViewById(R.id.right_text1).performClick();

        // With an empty title the send is refused: a toast appears, the editor stays open, and the
        // send button stays enabled so a retry works.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(editor.findViewById(R.id.right_text1).isEnabled());
        // 服务器上没有新帖
        assertEquals(404, ((java.net.HttpURLConnection) new URL(server.baseUrl() + "/o/thread?tid=106").openConnection()).getResponseCode());

        // 补上标题再发：照片上传后附在正文后，没有视频
        ((EditText) editor.findViewById(R.id.topic_title)).setText("有标题了");
        editor.findViewById(R.id.right_text1).performClick();
        await(editor::isFinishing);
        String thread = page("/o/thread?tid=" + tidOf(shadowOf(editor).getNextStartedActivity()));
        // Two parts from split mean exactly one image; no ml_video marker means no video was
        // attached.
        assertEquals(2, thread.split("<img ").length);
        assertFalse(thread.contains("ml_video"));
    }

    @Test
    public void aDraftSavedOnBackIsOfferedAgain() throws Exception {
        signIn("xiaola", "lala2024");
        Bundle bundle = new Bundle();
        bundle.putString("string_data", "11");
        SendTopicActivity editor = openEditor(bundle);
        ((EditText) editor.findViewById(R.id.topic_title)).setText("写了一半");
        ((EditText) editor.findViewById(R.id.topic_content)).setText("两张图");
        GalleryFinal.offerPhotos(photo("a"), photo("b"));
        clickRow((RecyclerView) editor.findViewById(R.id.topic_pic_container), 0);
        // Back arrives as a key event; the editor answers with a popup instead of finishing, and
        // save_draf in that popup stores the draft and closes the editor.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        dialog.getContentView().findViewById(R.id.save_draf).performClick();
        await(editor::isFinishing);

        // 社区页的发布按钮：有草稿时直接打开编辑页，带出草稿
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // When a draft exists, iv_right on the community screen opens SendTopicActivity directly,
        // as the next started intent shows.
        main.findViewById(R.id.iv_right).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SendTopicActivity.class.getName(), opened.getComponent().getClassName());
        SendTopicActivity again = Robolectric.buildActivity(SendTopicActivity.class, opened).setup().get();
        final EditText title = (EditText) again.findViewById(R.id.topic_title);
        // The draft is restored after the editor starts, so the title is awaited rather than read
        // at once.
        await(() -> "写了一半".equals(title.getText().toString()));

        // 草稿仍是图文帖：两张图上传后附在正文后，没有视频
        again.findViewById(R.id.right_text1).performClick();
        await(again::isFinishing);
        String thread = page("/o/thread?tid=" + tidOf(shadowOf(again).getNextStartedActivity()));
        // 3 parts means both draft photos were uploaded and attached after the text.
        assertEquals(3, thread.split("<img ").length);
        assertFalse(thread.contains("ml_video"));
    }

    /** 首页打开视频页，点频道“数码”，取出它的视频列表页 */
    private static VideoListFragment digitalVideos(MainActivity main) throws Exception {
        // Switches to the video tab and idles so HomeVideoFragment is attached before the search.
        main.findViewById(R.id.tab_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment video = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The last HomeVideoFragment found is kept; if there is none, video stays null and
            // getView throws.
            video = tab instanceof HomeVideoFragment ? tab : video;
        }
        final View page = video.getView();
        // 频道取自视频配置
        await(() -> withText(page, "数码") != null);
        withText(page, "数码").performClick();
        VideoListFragment digital = null;
        for (Fragment channel : video.getChildFragmentManager().getFragments()) {
            // The 数码 channel is identified by fid "21"; the method returns null if no such list
            // page exists.
            if (channel instanceof VideoListFragment && "21".equals(((VideoListFragment) channel).getFid())) {
                digital = (VideoListFragment) channel;
            }
        }
        return digital;
    }

    @Test
    public void theVideoTabListsAChannelsVideosAndLoadMoreAppends() throws Exception {
        // “数码”里再加 21 个较早的视频帖，列表有第二页
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < 21; i++) {
            JsonObject t = new JsonObject();
            // Tids run from 300 to 320 in fid "21"; 21 videos are more than a 20-item first page
            // can hold, so a second page is needed.
            t.addProperty("tid", String.valueOf(300 + i));
            t.addProperty("fid", "21");
            t.addProperty("authorid", "2");
            t.addProperty("subject", "视频 " + i);
            t.addProperty("message", "第 " + i + " 段");
            t.addProperty("dateline", 1700000000 + i);
            t.addProperty("video", "{base}/static/unboxing.mp4");
            seed.getAsJsonArray("threads").add(t);
        }
        // Replaces the server from @Before with one that serves the enlarged seed, before the
        // activity starts requesting.
        stop(server);
        server = serve(seed.toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment digital = digitalVideos(main);
        final RecyclerView list = (RecyclerView) digital.getView().findViewById(R.id.swipe_target);
        // The first page holds 20 of the channel's videos.
        await(() -> list.getAdapter().getItemCount() == 20);
        // 上拉加载：后两个视频接在后面（板块里的图文帖 104 不在其中）
        ((SwipeToLoadLayout) digital.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        await(() -> list.getAdapter().getItemCount() > 20);
        // 22 = 21 added videos plus the seed's video post 105; the text post 104 in the same board
        // is not listed.
        assertEquals(22, list.getAdapter().getItemCount());
        // 第一页还在：点最新的一个打开帖子详情
        layout(list);
        // Child 0 is the newest video; its tid is 105, so the added videos sort after it.
        list.getChildAt(0).performClick();
        assertEquals("105", tidOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void aRecordedVideoIsPostedToItsBoardsVideoList() throws Exception {
        signIn("xiaola", "lala2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment digital = digitalVideos(main);
        final RecyclerView list = (RecyclerView) digital.getView().findViewById(R.id.swipe_target);
        // Before posting, the channel lists one video.
        await(() -> list.getAdapter().getItemCount() == 1);

        // 发视频：录像机交回录好的视频，首页把它交给发帖页作为视频帖
        File recorded = File.createTempFile("recorded", ".mp4");
        recorded.deleteOnExit();
        // The recorded file holds known text, so the served attachment can be compared with it
        // later.
        Files.write(recorded.toPath(), "录好的视频".getBytes(StandardCharsets.UTF_8));
        // Offered before 发视频 is clicked, so the recorder hands back this path.
        AliyunVideoRecorder.offerVideo(recorded.getPath());
        withText(main.findViewById(R.id.main_container), "发视频").performClick();
        Intent record = shadowOf(main).getNextStartedActivity();
        // Only create is run; the recorder's result code and intent are passed back to
        // MainActivity, which then starts the editor for a video post.
        Activity recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, record).create().get();
        shadowOf(main).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        SendTopicActivity editor = openEditor(shadowOf(main).getNextStartedActivity().getExtras());
        ((EditText) editor.findViewById(R.id.topic_title)).setText("我的开箱");
        ((EditText) editor.findViewById(R.id.topic_content)).setText("刚录的视频");

        // 选板块“数码”
        editor.findViewById(R.id.select_plate_rl).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Activity boards = Robolectric.buildActivity(ForumCategoryActivity.class, pick).setup().get();
        final RecyclerView parents = (RecyclerView) boards.findViewById(R.id.rv_parent);
        await(() -> parents.getAdapter().getItemCount() == 2);
        // 数码 sits under the parent 科技, so that parent is selected first to show it.
        withText(row(parents, "科技"), "科技").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row((RecyclerView) boards.findViewById(R.id.rv_child), "数码").performClick();
        shadowOf(editor).receiveResult(pick, shadowOf(boards).getResultCode(), shadowOf(boards).getResultIntent());
        editor.findViewById(R.id.right_text1).performClick();
        await(editor::isFinishing);
        String tid = tidOf(shadowOf(editor).getNextStartedActivity());
        String thread = page("/o/thread?tid=" + tid);
        // The recorded video is shown through a video tag, not through the ml_video marker.
        assertFalse(thread.contains("ml_video"));
        // 帖子页放的视频就是录好的那段
        assertTrue(thread.contains("<video controls src="));
        // (?s) lets .* span line breaks, and the lazy [^"]*? skips whatever precedes
        // /data/attachment/ in the src; the captured path is fetched and must return the recorded
        // text.
        assertEquals("录好的视频", page(thread.replaceFirst("(?s).*<video controls src=\"[^\"]*?(/data/attachment/[^\"]+)\".*", "$1")));

        // 下拉刷新“数码”的视频列表：新视频排在最前
        ((SwipeToLoadLayout) digital.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        await(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        list.getChildAt(0).performClick();
        assertEquals(tid, tidOf(shadowOf(main).getNextStartedActivity()));
        assertTrue(page("/o/thread?tid=" + tid).contains("我的开箱"));
    }
}
