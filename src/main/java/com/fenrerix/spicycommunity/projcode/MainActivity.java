/*
 * Hosts the five bottom tabs in one container. Each tab's fragment is added the first time it is
 * selected, and after that it is only shown or hidden. selectTab is the single path for switching:
 * initView picks the first tab, clicks map a view id to its index, and the tag "tab" plus index
 * lets fragments restored by the system be reused instead of added twice. handleExtras runs for
 * both the launching intent and any later onNewIntent. A static instance exposes the live
 * activity, and mDestroyed ends the RxBus callback.
 */
package com.fenrerix.spicycommunity.projcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.community.HomeCommunityFragment;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.video.HomeVideoFragment;
import com.fenrerix.spicycommunity.projcode.live.view.PopularLiveFragment;
import com.fenrerix.spicycommunity.projcode.my.setting.UpdateAppService;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;
import com.fenrerix.spicycommunity.projcode.my.view.MyFragmentV2;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanZiFragment;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;

import rx.Observable;

/**
 * 首页：社区、视频、直播、圈子、我的 五个标签页。
 * 带入的 obj_data（帖子）打开帖子详情，live/data 进入直播间，app_update_message 提示版本更新；
 * 推送消息（RxBus 7）在“我的”上显示红点；没登录时点“我的”先打开登录页。
 */
public class MainActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroy only while it still points to this activity, so a
     * newer instance created before the old one is destroyed stays in place.
     */
    private static MainActivity instance;

    /**
     * Index 0 is the default tab, and both the fragment tags and the mFragments slots follow this
     * array's order.
     */
    private static final int[] TAB_IDS = {R.id.tab_community, R.id.tab_video, R.id.tab_live, R.id.tab_quanzi, R.id.tab_my};

    /**
     * One slot per tab; a slot stays null until its fragment is created or found by tag after a
     * restore.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];

    /**
     * -1 means no tab is shown yet, so the first selectTab hides nothing.
     */
    private int mCurrent = -1;

    /**
     * Read by the RxBus callback's unregister; it is true only once onDestroy has started.
     */
    private boolean mDestroyed;

    /**
     * Returns null before initView and after onDestroy.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public String getPageChineseName() {
        return "首页";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected void initView() {
        instance = this;
        // The default tab is in place before the extras are handled, so a detail or live screen
        // opened from them starts on top of it.
        selectTab(0);
        handleExtras(getIntent().getExtras());
    }

    @Override
    protected void initListener() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Event 7 shows the red dot on the My tab, and selecting that tab hides the dot again.
        RxBusV2.getInstance().toObservable(7, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                findViewById(R.id.tab_my_dot).setVisibility(View.VISIBLE);
            }

            @Override
            public boolean unregister(Observable observable) {
                return mDestroyed;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its tab index; a click on a view not in TAB_IDS does
        // nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * 重新进入（CLEAR_TOP）时带入的数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the launching ones.
        setIntent(intent);
        handleExtras(intent.getExtras());
    }

    /**
     * 录好的视频（VideoHelper.startRecord 的 2003）交给发帖页，作为视频帖发布
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2003 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", SendTopicActivity.POST_TYPE_VIDEO);
            // When result_type is 4001 the crop_path extra is sent; otherwise output_path is sent,
            // for example when result_type is missing and reads as 0.
            bundle.putString(StartActivityUtils.STRING_DATA, data.getIntExtra("result_type", 0) == 4001
                    ? data.getStringExtra("crop_path") : data.getStringExtra("output_path"));
            StartActivityUtils.StartActivity(bundle, this, SendTopicActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the bus callback reports itself finished as soon as
        // teardown begins.
        mDestroyed = true;
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void selectTab(int index) {
        // Selecting the current tab again returns early, so no transaction runs and the My dot is
        // not cleared.
        if (index == mCurrent) {
            return;
        }
        // “我的”要先登录
        if (TAB_IDS[index] == R.id.tab_my && !UserInfoManager.isLogin(this)) {
            // Selecting My while logged out opens login and leaves the current tab and mCurrent
            // unchanged.
            StartActivityUtils.startLoginActivity(this, null);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
            findViewById(TAB_IDS[mCurrent]).setSelected(false);
        }
        // After a restore, mFragments is empty but the system has re-added the fragments under
        // their tags. Looking them up and hiding every tab except the target stops restored
        // fragments from showing on top of one another and stops a second copy of a tab from being
        // added.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        // A fragment is created and added only the first time its tab is selected; later
        // selections show the existing one, so its state survives switching.
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            transaction.add(R.id.main_container, mFragments[index], "tab" + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // commitAllowingStateLoss lets this run even after the state has been saved, for example
        // from onNewIntent; the change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        if (TAB_IDS[index] == R.id.tab_my) {
            findViewById(R.id.tab_my_dot).setVisibility(View.GONE);
        }
        // mCurrent is updated only after the transaction has been committed.
        mCurrent = index;
    }

    /**
     * Picks the fragment for a tab by the tab's view id; tab_community is not listed, so it falls
     * to the default, the community fragment.
     */
    private Fragment createTab(int index) {
        switch (TAB_IDS[index]) {
            case R.id.tab_video:
                return new HomeVideoFragment();
            case R.id.tab_live:
                return new LiveFragment();
            case R.id.tab_quanzi:
                return new QuanZiFragment();
            case R.id.tab_my:
                // MyFragmentV2 gets an empty Bundle as its arguments.
                return MyFragmentV2.newInstance(new Bundle());
            default:
                return new HomeCommunityFragment();
        }
    }

    private void handleExtras(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A HomeTopicBean takes priority: when one is present, the live flag is not checked at
        // all.
        Object obj = bundle.getSerializable(StartActivityUtils.OBJ_DATA);
        if (obj instanceof HomeTopicBean) {
            Bundle param = new Bundle();
            param.putSerializable(StartActivityUtils.OBJ_DATA, (HomeTopicBean) obj);
            StartActivityUtils.StartActivity(param, this, TopicDetailActivity.class);
        } else if (bundle.getInt("live") == 1) {
            StartActivityUtils.openLiveRoom(this, bundle.getString("data"));
        }
        // The update dialog is handled on its own, so it appears whether or not a topic or live
        // room was opened.
        final AppVersionBean.DataBean update = bundle.getParcelable("app_update_message");
        if (update != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_update_title)
                    .setMessage(getString(R.string.app_update_message, update.getVersion()))
                    .setPositiveButton(R.string.app_update_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, UpdateAppService.class);
                            // The same DataBean is passed on to UpdateAppService as its data
                            // extra.
                            intent.putExtra("data", update);
                            startService(intent);
                        }
                    })
                    .setNegativeButton(R.string.app_update_ignore, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the ignore button stores the offered version under
                            // app_ignore_version; closing the dialog any other way stores nothing.
                            SharePreferUtil.put(MainActivity.this, "app_ignore_version", update.getVersion());
                        }
                    })
                    .show();
        }
    }

    /**
     * 直播标签页：热门、手机、颜值、四川 四个分类
     */
    public static class LiveFragment extends Fragment {

        /**
         * One category per page; the order must match R.array.live_categories, because titles are
         * read with the same position.
         */
        private static final int[] STATES = {PopularLiveFragment.HOT_LIVE, PopularLiveFragment.PHONE_LIVE,
                PopularLiveFragment.BEAUTY_LIVE, PopularLiveFragment.SC_LIVE};

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_main_live, container, false);
            final String[] titles = getResources().getStringArray(R.array.live_categories);
            ViewPager pager = (ViewPager) view.findViewById(R.id.vp_live);
            // The limit covers all four pages, so each category fragment is created once and kept
            // while the user swipes.
            pager.setOffscreenPageLimit(STATES.length);
            // getChildFragmentManager nests the category fragments inside this tab, so they are
            // shown and hidden along with it.
            pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // FragmentPagerAdapter reuses a stored fragment for each position, so this is
                    // called only when a position has none yet.
                    return PopularLiveFragment.getLiveFragment(STATES[position]);
                }

                @Override
                public int getCount() {
                    return STATES.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            ((TabLayout) view.findViewById(R.id.tab_live_categories)).setupWithViewPager(pager);
            return view;
        }
    }
}
