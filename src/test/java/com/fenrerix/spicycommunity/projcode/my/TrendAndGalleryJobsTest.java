package com.fenrerix.spicycommunity.projcode.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryBean;
import com.fenrerix.spicycommunity.projcode.my.message.MessageActivity;
import com.fenrerix.spicycommunity.projcode.my.message.MessageJobsTest;
import com.fenrerix.spicycommunity.projcode.my.message.news.TrendReplyActivity;
import com.fenrerix.spicycommunity.projcode.my.gallery.view.GalleryActivity;
import com.fenrerix.spicycommunity.projcode.my.trend.FriendTrendFragment;
import com.fenrerix.spicycommunity.projcode.my.trend.MyTrendFragment;
import com.fenrerix.spicycommunity.projcode.my.trend.PublishTrendActivity;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.hyphenate.easeui.domain.NewsHeadBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import static com.fenrerix.spicycommunity.projcode.my.UserScreensTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 动态与相册经服务器替身运行：发布带图动态、回复好友动态、空动态被拒、相册上传 / 设封面 / 删除
 */
@RunWith(RobolectricTestRunner.class)
public class TrendAndGalleryJobsTest extends JobTests {

    /** 动态页没有宿主页面：测试里用一个空页面装它，如同 ViewPager 把它显示出来 */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme must be set before super.onCreate to apply to this AppCompat activity; the
            // root gets the id ll_content so show can add a fragment into it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.ll_content);
            setContentView(root);
        }
    }

    /** 相册里"选中"的照片：一张真的 png */
    private static PhotoInfo photo(String name) throws Exception {
        // Writes a real 8x8 PNG into the cache directory so an upload has bytes to send; the
        // PhotoInfo carries its path and the same width and height.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return new PhotoInfo(file.getPath(), 8, 8);
    }

    /** 点弹出的"从相册选择" */
    private static void pickFromAlbum() {
        // Clicks inside the latest popup, so it must run right after the click that opened the
        // picker popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.open_album).performClick();
    }

    private static PublishTrendActivity openPublish(String text) {
        PublishTrendActivity activity = Robolectric.buildActivity(PublishTrendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_trend_content)).setText(text);
        return activity;
    }

    private static void publish(String text, PhotoInfo photo) throws Exception {
        final PublishTrendActivity activity = openPublish(text);
        if (photo != null) {
            // The photo is offered before the picker option is clicked, so it is there when the
            // album is opened.
            GalleryFinal.offerPhotos(photo);
            activity.findViewById(R.id.iv_trend_pic).performClick();
            pickFromAlbum();
        }
        activity.findViewById(R.id.right_text1).performClick();
        // The page finishes only after the server accepts the post, so each publish is complete
        // before the next one starts.
        await(activity::isFinishing);
    }

    public static <F extends Fragment> F show(F fragment) {
        // Each call builds a new Host. A true user-visible hint makes the fragment act as the page
        // a ViewPager would show, so a fragment that waits until it is visible starts loading.
        // commitNow attaches it synchronously, so getView is ready on return.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(R.id.ll_content, fragment).commitNow();
        return fragment;
    }

    private static RecyclerView list(Fragment fragment, int id) {
        // Measuring and laying out on every call binds rows added since the last call; a
        // 5000-pixel tall frame leaves room for all the rows these tests read.
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** 列表的数据：载入后列表装的是空页 / 错误页的包装，数据在它里面的适配器上 */
    private static List<?> rows(RecyclerView list) throws Exception {
        // After loading, the list holds a wrapper that shows an empty or error page, and the real
        // data sits on the wrapper's private inner adapter. The result is a copy, so later data
        // changes do not alter a list the test is holding.
        Object adapter = list.getAdapter();
        if (adapter instanceof EmptyOrErrorWrapper) {
            Field inner = EmptyOrErrorWrapper.class.getDeclaredField("mInnerAdapter");
            inner.setAccessible(true);
            adapter = inner.get(adapter);
        }
        return new ArrayList<>(((MultiItemTypeAdapter) adapter).getDatas());
    }

    private static List<?> trendRows(Fragment fragment) throws Exception {
        return rows(list(fragment, R.id.fragment_latest_content));
    }

    @Test
    public void aPublishedTrendWithTextAndAPhotoComesFirstInMyTrends() throws Exception {
        login("admin", "admin123");
        publish("早上好", null);
        publish("今天吃火锅", photo("hotpot.png"));

        final MyTrendFragment fragment = show(new MyTrendFragment());
        await(() -> trendRows(fragment).size() == 2);
        TrendBean.DatasBean first = (TrendBean.DatasBean) trendRows(fragment).get(0);
        assertEquals("今天吃火锅", first.getMessage());
        assertEquals(1, first.getPictures().size());
        assertTrue(first.getPictures().get(0).startsWith(server.baseUrl()));
        assertEquals("早上好", ((TrendBean.DatasBean) trendRows(fragment).get(1)).getMessage());
    }

    @Test
    public void aReplyToAFriendsTrendIsShownAndStored() throws Exception {
        login("admin", "admin123");
        // One account publishes, then a second account signs in to see the post among its friends'
        // trends.
        publish("周末去爬山", null);
        logout();
        login("xiaola", "lala2024");

        final FriendTrendFragment fragment = show(new FriendTrendFragment());
        // 打开时第一页会取两次：两页都到了再回复，免得后到的一页盖掉刚加上的回复
        final int[] loads = {0};
        list(fragment, R.id.fragment_latest_content).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        await(() -> loads[0] == 2 && !trendRows(fragment).isEmpty());
        RecyclerView list = list(fragment, R.id.fragment_latest_content);
        // The comment button on row 0 opens the reply bar in the fragment; send posts the text,
        // and the reply appears in that row's clist.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_fragment_trends_comment).performClick();
        EditText input = (EditText) fragment.getView().findViewById(R.id.text_content);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.comment_ll).getVisibility());
        input.setText("带上我");
        fragment.getView().findViewById(R.id.send).performClick();
        await(() -> ((TrendBean.DatasBean) trendRows(fragment).get(0)).getClist().size() == 1);
        final TrendBean.DatasBean trend = (TrendBean.DatasBean) trendRows(fragment).get(0);
        assertEquals("带上我", trend.getClist().get(0).getMessage());

        // 重新取一次：回复存在服务器上，署名是回复的人
        fragment.onRefresh();
        // A refresh replaces the row objects, so a different instance at 0 marks the reload; the
        // reply now comes from the server with the replier's name and grade.
        await(() -> trendRows(fragment).get(0) != trend);
        TrendBean.DatasBean.ClistBean stored = ((TrendBean.DatasBean) trendRows(fragment).get(0)).getClist().get(0);
        assertEquals("带上我", stored.getMessage());
        assertEquals("xiaola", stored.getUsername());
        assertEquals(1, stored.getGrade());

        // 动态的主人在消息页的“动态回复”里看到它
        logout();
        login("admin", "admin123");
        MessageActivity messages = MessageJobsTest.openMessages();
        final ListView heads = MessageJobsTest.findList(messages.findViewById(R.id.message_container));
        // On the owner's message screen, item 2 of the head list is the trend-reply entry, and its
        // content is the latest reply.
        await(() -> heads.getAdapter().getItem(2) != null);
        assertEquals("带上我", ((NewsHeadBean) heads.getAdapter().getItem(2)).getContent());
        // Clicking that item starts TrendReplyActivity, which is built here from the intent it
        // queued.
        heads.performItemClick(null, 2, 2);
        Intent next = shadowOf(messages).getNextStartedActivity();
        final RecyclerView replies = (RecyclerView) Robolectric.buildActivity(TrendReplyActivity.class, next).setup().get().findViewById(R.id.swipe_target);
        await(() -> !rows(replies).isEmpty());
        assertEquals("带上我", ((CommentBean) rows(replies).get(0)).getContent());
        MessageJobsTest.awaitHeadCount(2, 0);
    }

    @Test
    public void anEmptyTrendIsRefusedAndNothingIsSent() throws Exception {
        login("xiaola", "lala2024");
        // Text of only spaces counts as empty: it is refused with a toast before anything is sent,
        // and the page stays open.
        PublishTrendActivity activity = openPublish("   ");
        activity.findViewById(R.id.right_text1).performClick();
        assertEquals(activity.getString(R.string.publish_trend_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        final MyTrendFragment fragment = show(new MyTrendFragment());
        // The wrapper is set only after loading, so its presence shows that the server returned
        // the list, and that list must be empty.
        await(() -> list(fragment, R.id.fragment_latest_content).getAdapter() instanceof EmptyOrErrorWrapper);
        assertTrue(trendRows(fragment).isEmpty());
    }

    @Test
    public void twoPhotosUploadedToTheAlbumOneBecomesTheCoverTheOtherIsDeleted() throws Exception {
        login("admin", "admin123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // The album id 501 reaches GalleryActivity through string_data.
        intent.putExtra("string_data", "501");
        final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.swipe_target);
        // An empty album lists one null row, the "add" cell, so one row that is null means the
        // album has loaded and holds no photos.
        await(() -> grid.getAdapter() instanceof EmptyOrErrorWrapper && rows(grid).size() == 1 && rows(grid).get(0) == null);

        // 点"添加"格，从相册选两张，逐张上传
        GalleryFinal.offerPhotos(photo("a.png"), photo("b.png"));
        layout(grid).findViewHolderForAdapterPosition(0).itemView.performClick();
        pickFromAlbum();
        await(() -> rows(grid).size() == 3 && uploaded(rows(grid).get(1)) && uploaded(rows(grid).get(2)));
        GalleryBean.DatasBean cover = (GalleryBean.DatasBean) rows(grid).get(1);

        // 重新载入后点第二张，大图页里"设为封面"
        gallery.onRefresh();
        // A refresh replaces the row objects, so a different instance at 1 marks the reload.
        await(() -> rows(grid).size() == 3 && rows(grid).get(1) != cover);
        layout(grid).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent watch = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageWatcher.class.getName(), watch.getComponent().getClassName());
        Activity watcher = Robolectric.buildActivity(ImageWatcher.class, watch).setup().get();
        watcher.findViewById(R.id.save_pic).performClick();
        final String coverUrl = ((GalleryBean.DatasBean) rows(grid).get(2)).getUrl();
        // The album's pic field is polled until it equals the URL of the photo chosen as cover.
        await(() -> albumJson().contains("\"pic\":\"" + coverUrl + "\""));

        // 编辑（"添加"格先收起）：选中另一张，删除
        gallery.findViewById(R.id.right_text1).performClick();
        // Edit mode has removed the "add" cell, so row 0 is now the first photo, the one that is
        // not the cover; its delete mark selects it for deletion.
        layout(grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_gallery_delete).performClick();
        gallery.findViewById(R.id.right_text1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photo_delete_do).performClick();
        // After the delete the "add" cell returns at 0, and the cover photo is the only one left,
        // at 1; the server then counts one picture.
        await(() -> rows(grid).size() == 2 && rows(grid).get(0) == null);
        assertEquals(coverUrl, ((GalleryBean.DatasBean) rows(grid).get(1)).getUrl());
        assertTrue(albumJson().contains("\"picnum\":1"));
    }

    private static RecyclerView layout(RecyclerView grid) {
        // The same frame as list, for a RecyclerView reached through an activity rather than a
        // fragment.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    private static boolean uploaded(Object row) {
        return row != null && !"-1".equals(((GalleryBean.DatasBean) row).getPicid());
    }

    /** 服务器上 admin 的相册列表（封面 pic、图片数 picnum） */
    private static String albumJson() throws Exception {
        // Queries the album endpoint with the signed-in user's oauth token. The "\\A" delimiter
        // makes Scanner return the whole body as one token. The callers search for exact JSON
        // text, so they rely on the server writing no spaces around colons.
        String token = UserInfoManager.getUserInfo(RuntimeEnvironment.getApplication()).getOauth_token();
        try (InputStream in = new URL(server.baseUrl() + "/plugin.php?module=album&oauth_token=" + token).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
