package com.fenrerix.spicycommunity.projcode.live;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;
import com.fenrerix.spicycommunity.projcode.live.view.LivePayListActivity;
import com.fenrerix.spicycommunity.projcode.live.view.LiveUserActivity;
import com.fenrerix.spicycommunity.projcode.live.view.PopularLiveFragment;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.galmeto.kkcommon.activity.KKRoomActivity;
import com.galmeto.kkcommon.msg.AppMessage;
import com.galmeto.kkcommon.msg.MessageDispatcher;
import com.galmeto.meshow.MeshowSetting;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.galmeto.meshow.push.apply.PreApplyLiveActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 直播标签页和直播的几件事：看房间列表进房间、开播、充值秀币、改直播昵称（走 KKOpen 和替身服务器）
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends JobTests {

    /** 等待时界面时间每轮走 100 毫秒 */
    private static final Duration TICK = Duration.ofMillis(100);

    /** KKOpen 和它的账号是进程里的单例：每个测试从没登录直播开始 */
    @After
    public void resetLiveSdk() {
        // Clearing all three returns the singletons to a logged-out live account; without this, a
        // live login made in one test would carry into the next.
        KKOpen.getInstance().unInit();
        MeshowSetting.getInstance().logout();
        MeshowSetting.getInstance().setUserId(0);
    }

    /** 打开首页的直播标签，选第 position 个分类，返回那一页 */
    private static PopularLiveFragment liveCategory(MainActivity main, int position) {
        // Both the tab click and the category selection post work to the main looper, and idling
        // after each lets the fragments exist before the next step reads them.
        main.findViewById(R.id.tab_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.tab_live_categories)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The category pages are children of the live fragment and are found by the tag format the
        // support library's FragmentPagerAdapter uses, for example "android:switcher:" + vp_live's
        // id + ":1" for position 1. A missing page returns null; only a missing LiveFragment
        // throws.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainActivity.LiveFragment) {
                return (PopularLiveFragment) tab.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.vp_live + ":" + position);
            }
        }
        throw new AssertionError("no live tab");
    }

    /**
     * Polls the activity's started-intent queue until an intent for screen appears and returns it.
     * Intents for other screens are taken off the queue and dropped along the way, so a test that
     * needs one of those must read it first. The one-element array lets the lambda store what it
     * found, since a lambda can only capture effectively final locals.
     */
    private static Intent awaitStarted(final MainActivity main, final Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, TICK);
        return started[0];
    }

    @Test
    public void aCategoryListsItsRoomsAndARoomOpensThroughKKOpen() throws Exception {
        // Signing in first lets the room click log in to KKOpen with the app account; the category
        // at position 1 must then list exactly one room, 3001.
        signIn("admin", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 第二个分类“手机”只列 cataId 431 的房间
        final RecyclerView list = (RecyclerView) liveCategory(main, 1).getView().findViewById(R.id.swipe_target);
        // The adapter is set and filled only after the request returns, so both a null adapter and
        // an empty one mean the data has not arrived yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, TICK);
        List<?> rooms = ((MultiItemTypeAdapter) list.getAdapter()).getDatas();
        assertEquals(1, rooms.size());
        assertEquals(3001, ((LiveBean.RoomListBean) rooms.get(0)).getRoomId());
        // Giving the RecyclerView an explicit 1080x1920 frame makes it bind its first row, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("主播小辣", ((TextView) row.findViewById(R.id.item_live_name_tv)).getText().toString());

        // 点房间：KKOpen 登录直播账号后打开这个房间
        row.performClick();
        Intent room = awaitStarted(main, KKRoomActivity.class);
        // 0 is the fallback when the extra is missing, so a missing roomId fails the comparison
        // instead of throwing.
        assertEquals(3001L, room.getLongExtra("roomId", 0));
    }

    @Test
    public void goingLiveAsksToLogInAndOnceLoggedInTheWordsOpenTheApplyScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopularLiveFragment live = liveCategory(main, 0);
        // Logged out, the go-live image opens only LoginActivity; the second poll returning null
        // proves that nothing else was started.
        live.getView().findViewById(R.id.right_img1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 登录后回到已建好的直播页，点“我要直播”几个字：还没开通直播，打开开播申请
        signIn("xiaola", "lala2024");
        // The same fragment instance built before signIn is clicked, so the login state is checked
        // at click time; this time the text button is used instead of the image.
        live.getView().findViewById(R.id.right_text1).performClick();
        awaitStarted(main, PreApplyLiveActivity.class);
    }

    /** 没登录时下拉刷新“手机”分类：列表换成刷新回来的房间，不报失败 */
    @Test
    public void aCategoryRefreshedWhileLoggedOutListsItsRooms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = liveCategory(main, 1).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, TICK);
        final SwipeToLoadLayout refresh = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // setRefreshing(true) starts a refresh as if the user had pulled. Refreshing stops whether
        // or not the load worked, so the toast check tells success from failure.
        refresh.setRefreshing(true);
        await(() -> !refresh.isRefreshing(), TICK);
        assertNotEquals(main.getString(R.string.get_data_failed), ShadowToast.getTextOfLatestToast());
        List<?> rooms = ((MultiItemTypeAdapter) list.getAdapter()).getDatas();
        assertEquals(1, rooms.size());
        assertEquals(3001, ((LiveBean.RoomListBean) rooms.get(0)).getRoomId());
    }

    /** 旋转屏幕重建首页后，系统恢复的直播分类页仍是原来的分类 */
    @Test
    public void aRecreatedMainScreenKeepsEachLiveCategory() throws Exception {
        // recreate() runs the save-and-restore path, so the category pages found afterwards are
        // the ones the fragment manager restored; liveCategory finds position 1 by its tag, and it
        // must still load room 3001.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        liveCategory(controller.get(), 1);
        MainActivity main = controller.recreate().get();
        final RecyclerView list = (RecyclerView) liveCategory(main, 1).getView().findViewById(R.id.swipe_target);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, TICK);
        List<?> rooms = ((MultiItemTypeAdapter) list.getAdapter()).getDatas();
        assertEquals(3001, ((LiveBean.RoomListBean) rooms.get(0)).getRoomId());
    }

    /** 刷新秀币余额，返回服务器上的余额 */
    private static long refreshMoney(KKOpenUserInfo user) throws Exception {
        // The callback stores its result in a one-element array that await polls. A non-zero
        // errorCode fails the test; on success the balance is read from MeshowSetting, not from
        // the callback's result.
        final KKOpenRet[] ret = new KKOpenRet[1];
        KKOpen.getInstance().refreshMoney(user, new IKKOpenCallback() {
            @Override
            public void onResult(int method, KKOpenRet kkOpenRet, Object o) {
                ret[0] = kkOpenRet;
            }
        });
        await(() -> ret[0] != null, TICK);
        assertEquals(0, ret[0].errorCode);
        return MeshowSetting.getInstance().getMoney();
    }

    @Test
    public void aCoinPurchaseEndsUnpaidAndTheBalanceStays() throws Exception {
        signIn("admin", "admin123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live tab is opened first so its fragments are created before the message is
        // dispatched.
        liveCategory(main, 0);
        // 房间里点充值：SDK 请 app 打开自己的充值页
        MessageDispatcher.getInstance().dispatch(new AppMessage(5001, 0, 1, null, main));
        Intent intent = awaitStarted(main, LivePayListActivity.class);
        KKOpenUserInfo user = (KKOpenUserInfo) intent.getSerializableExtra(PopularLiveFragment.USER_INFO);
        // The live account's uid must match the app user's uid, tying the pay screen to the
        // signed-in account.
        assertEquals(UserInfoManager.getUserInfo_v2(main).getUid(), user.mUid);
        // The balance read before buying is the baseline that the end of the test compares
        // against.
        long balance = refreshMoney(user);

        // The package is installed before the pay screen is built, so any installed-app lookup
        // made during its setup already sees it.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        LivePayListActivity pay = Robolectric.buildActivity(LivePayListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) pay.findViewById(R.id.live_pay_list);
        await(() -> list.getAdapter().getItemCount() == 2, TICK);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 订单号、预支付单都拿到了，微信支付替身答未支付：不刷新余额
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), TICK);
        // A second refresh must return the recorded balance, because an unpaid order must not
        // change the coins.
        assertEquals(balance, refreshMoney(user));
    }

    @Test
    public void theLiveNicknameIsCheckedSentAndShown() throws Exception {
        signIn("admin", "admin123");
        final LiveUserActivity edit = Robolectric.buildActivity(LiveUserActivity.class).setup().get();
        final TextView name = (TextView) edit.findViewById(R.id.liveinfo_tv_name);
        // The name field is filled only after the live account has logged in, so the test waits
        // for it to show the app account's name.
        await(() -> "admin".equals(name.getText().toString()), TICK);

        // 空昵称：KKOpen 不发给服务器，页面留着
        rename(edit, "");
        edit.findViewById(R.id.right_text1).performClick();
        await(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()), TICK);
        // getLiveInfo staying null shows that nothing was saved locally either.
        assertFalse(edit.isFinishing());
        assertNull(UserInfoManager.getLiveInfo(edit));

        // Confirming the popup updates the field at once, before anything is sent; only the submit
        // button sends it, and the screen finishes after the server accepts.
        rename(edit, "辣妹主播");
        assertEquals("辣妹主播", name.getText().toString());
        edit.findViewById(R.id.right_text1).performClick();
        await(edit::isFinishing, TICK);
        // The accepted nickname is also stored locally as the live info.
        assertEquals("辣妹主播", UserInfoManager.getLiveInfo(edit).getLiveName());

        // 重新登录直播账号：服务器上的昵称已经是新的
        MeshowSetting.getInstance().logout();
        final TextView again = (TextView) Robolectric.buildActivity(LiveUserActivity.class).setup().get()
                .findViewById(R.id.liveinfo_tv_name);
        await(() -> "辣妹主播".equals(again.getText().toString()), TICK);
    }

    /** 点昵称一栏，在弹窗里输入并确定 */
    private static void rename(LiveUserActivity edit, String nickname) {
        // The click on the name row opens a popup, and getLatestPopupWindow returns the one that
        // click created, so no other popup may open between the two calls.
        edit.findViewById(R.id.lievinfo_ll_name).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.event_et_et)).setText(nickname);
        pop.getContentView().findViewById(R.id.event_et_confirm_tv).performClick();
    }
}
