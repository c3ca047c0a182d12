/*
 * Runs the me tab and its linked pages against server. Each test logs in with
 * AccountJobsTest.login, opens pages through meTab and next, and reads lists through tids, which
 * waits for a post list to fill and returns its sorted tids. Results passed between pages are
 * handed over with receiveResult. The last test sorts coin records without any pages.
 */
package com.fenrerix.spicycommunity.projcode.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.repository.ThreadModel;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.my.account.AccountSwitchActivity;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsBean;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsBeanTimeSort;
import com.fenrerix.spicycommunity.projcode.my.myinfo.ChangeUserInfoActivity;
import com.fenrerix.spicycommunity.projcode.my.myinfo.EditUserInfoActivity;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.my.posts.user.UserPostActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.SettingActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.font.FontSetActivity;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.fenrerix.spicycommunity.projcode.FeedAndBoardsJobsTest.withText;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.login;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.meTab;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * “我的”页、编辑简介、我的帖子、收藏、他人主页、字体、切换账号、检查更新、赏金记录排序
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest extends JobTests {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 帖子列表页载入后的帖子 tid，排好序 */
    private static List<String> tids(final Activity activity) throws Exception {
        // Both the list view and its adapter data appear only after loading, so both are awaited.
        // A list that stays empty therefore never returns.
        await(() -> activity.findViewById(R.id.swipe_target) != null
                && !((MultiItemTypeAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter()).getDatas().isEmpty());
        List<String> tids = new ArrayList<>();
        for (Object row : ((MultiItemTypeAdapter) ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter()).getDatas()) {
            tids.add(((HomeTopicBean) row).getTid());
        }
        // Sorted so the assertions do not depend on the order server returns rows in.
        Collections.sort(tids);
        return tids;
    }

    @Test
    public void theMeTabShowsTheUsersNameAndFollowCounts() throws Exception {
        login("admin", "admin123");
        MainActivity main = meTab("admin");
        // xiaola 关注了 admin：粉丝 1，关注 0，两个数字旁都有名称
        await(() -> "1".equals(text(main, R.id.tv_followed_count)));
        assertEquals("0", text(main, R.id.tv_following_count));
        assertTrue(withText(main.findViewById(R.id.ll_followed), "粉丝").isShown());
        assertTrue(withText(main.findViewById(R.id.ll_following), "关注").isShown());
    }

    @Test
    public void anEditedIntroIsSavedAndShowsOnTheMeTabAfterReopening() throws Exception {
        login("xiaola", "lala2024");
        MainActivity main = meTab("xiaola");
        main.findViewById(R.id.rl_user_info).performClick();
        Activity edit = next(main, EditUserInfoActivity.class);
        edit.findViewById(R.id.userinfo_ll_decription).performClick();
        // The editor starts the intro page for a result. The test builds that page from the same
        // intent and later passes its result code and intent back by hand.
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity intro = Robolectric.buildActivity(ChangeUserInfoActivity.class, editor).setup().get();
        ((EditText) intro.findViewById(R.id.et_content)).setText("无辣不欢");
        intro.findViewById(R.id.right_text1).performClick();
        await(intro::isFinishing);
        shadowOf(edit).receiveResult(editor, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        // Saves only after the new intro has been returned to the editor.
        edit.findViewById(R.id.right_text1).performClick();
        await(edit::isFinishing);

        // A fresh MainActivity shows that the intro was stored, not just shown on the old page.
        MainActivity reopened = meTab("xiaola");
        await(() -> "无辣不欢".equals(text(reopened, R.id.my_sign)));
    }

    @Test
    public void myPostsAndAnotherUsersPageListTheirOwnThreads() throws Exception {
        login("admin", "admin123");
        MainActivity main = meTab("admin");
        main.findViewById(R.id.my_post).performClick();
        // admin's own threads are 101 and 104.
        assertEquals(Arrays.asList("101", "104"), tids(next(main, UserPostActivity.class)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        // string_data carries uid 2, which shows as xiaola. The personal center opens MyActivityV2
        // straight away, and next builds that page.
        intent.putExtra("string_data", "2");
        Activity other = next(Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get(), MyActivityV2.class);
        await(() -> "xiaola".equals(text(other, R.id.my_nick)));
        other.findViewById(R.id.my_post).performClick();
        assertEquals(Arrays.asList("102", "105"), tids(next(other, UserPostActivity.class)));
    }

    @Test
    public void aCollectedThreadIsInFavourites() throws Exception {
        login("traveler", "go123456");
        final List<Object> answer = new ArrayList<>();
        // Collects thread 102 through ThreadModel directly. Success and error both land in answer,
        // so the wait ends either way.
        new ThreadModel().collectThread("102").subscribe(answer::add, answer::add);
        await(() -> !answer.isEmpty());
        MainActivity main = meTab("traveler");
        main.findViewById(R.id.my_collect_post).performClick();
        assertEquals(Collections.singletonList("102"), tids(next(main, UserPostActivity.class)));
    }

    @Test
    public void aPickedFontSizeSizesTheThreadTitles() throws Exception {
        Activity font = Robolectric.buildActivity(FontSetActivity.class).setup().get();
        RecyclerView list = (RecyclerView) font.findViewById(R.id.rv_font);
        // Measured and laid out at a fixed size so the RecyclerView binds rows and position 3 has
        // a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPostActivity.class);
        // type 1 with uid 1 opens a thread list like the one under my_post. Its rows are loaded
        // first by tids, then laid out.
        intent.putExtra("type", 1);
        intent.putExtra("uid", "1");
        Activity posts = Robolectric.buildActivity(UserPostActivity.class, intent).setup().get();
        tids(posts);
        RecyclerView rows = (RecyclerView) posts.findViewById(R.id.swipe_target);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.item_topic_title);
        // The fourth font option should make thread titles 20sp. The comparison is in pixels for
        // the test display, with a small tolerance.
        float sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, posts.getResources().getDisplayMetrics());
        assertEquals(sp20, title.getTextSize(), 0.01f);
    }

    @Test
    public void switchingToASecondStoredAccountChangesTheMeTab() throws Exception {
        login("admin", "admin123");
        // Two logins store two accounts. The latest, xiaola, is current and listed first with the
        // account_current label.
        login("xiaola", "lala2024");
        MainActivity main = meTab("xiaola");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_account_switch).performClick();
        Activity accounts = next(settings, AccountSwitchActivity.class);
        LinearLayout list = (LinearLayout) accounts.findViewById(R.id.ll_accounts);
        assertEquals(2, list.getChildCount());
        assertEquals(accounts.getString(R.string.account_current, "xiaola"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_history_account)).getText().toString());
        // The second row is admin. Choosing it finishes the switch page, and the MainActivity that
        // is already open updates its nick.
        list.getChildAt(1).performClick();
        await(accounts::isFinishing);
        assertEquals("1", UserInfoManager.getUserInfo(accounts).getUid());
        await(() -> "admin".equals(text(main, R.id.my_nick)));
    }

    @Test
    public void theVersionCheckOffersANewerVersionAndSaysNoneForTheSame() throws Exception {
        // 装的就是服务器上的版本（清单里的 versionName）
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_check_version).performClick();
        await(() -> settings.getString(R.string.setting_newest_version).equals(ShadowToast.getTextOfLatestToast()));
        // When the versions match, only the toast is shown and no dialog opens.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Lowers the installed versionName through Robolectric's package manager so the version on
        // server, 1.0.0, is newer.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "0.9.0";
        settings.findViewById(R.id.tv_check_version).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.0.0"));
    }

    @Test
    public void coinRecordsSortNewestFirst() {
        // Gson reads the unquoted keys and single quotes because fromJson on a string parses
        // leniently.
        List<CoinsBean> coins = new Gson().fromJson("[{date:'2024-03',day:'01',time:' 08:00:00'},"
                + "{date:'2024-05',day:'02',time:' 09:30:00'},{date:'2024-05',day:'02',time:' 07:00:00'}]",
                new TypeToken<List<CoinsBean>>() { }.getType());
        List<String> order = new ArrayList<>();
        // The expected order puts the later month first. Within the same date and day, the later
        // time comes first.
        for (CoinsBean bean : new CoinsBeanTimeSort(coins).go()) {
            // date, a dash, day and time are joined; time carries its own leading space, which
            // separates it from the day.
            order.add(bean.getDate() + "-" + bean.getDay() + bean.getTime());
        }
        assertEquals(Arrays.asList("2024-05-02 09:30:00", "2024-05-02 07:00:00", "2024-03-01 08:00:00"), order);
    }
}
