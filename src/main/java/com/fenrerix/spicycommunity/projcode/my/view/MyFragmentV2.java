/*
 * Shows a user profile page, either the signed-in user's own page or another user's, and launches
 * the screens reachable from it. initIntent picks the user from the "obj_data" argument, or falls
 * back to the stored signed-in user, and decides isMine. initView subscribes to edit and
 * account-switch events and calls initData, which sets which controls are visible, fills the views
 * from the local UserBean and asks the presenter for fresh user info. The toolbar callbacks read
 * isMine and mUserInfoBean. onClick dispatches on view id to logout, web pages, settings, the
 * follow lists and UserPostActivity lists keyed by a type number and mUserId. All of these share
 * mUserInfoBean, mUserId and isMine, which the bus events replace.
 */
package com.fenrerix.spicycommunity.projcode.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.UserInfoBean;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.follow.FollowedActivity;
import com.fenrerix.spicycommunity.projcode.my.message.MessageActivity;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.projcode.my.message.jpush.JpushAlias;
import com.fenrerix.spicycommunity.projcode.my.myinfo.EditUserInfoActivity;
import com.fenrerix.spicycommunity.projcode.my.posts.user.UserPostActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.SettingActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.BadgeView;
import com.fenrerix.spicycommunity.widget.TRoundImageViewV2;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;

import java.util.List;

import rx.Observable;

public class MyFragmentV2 extends BaseFragment<MyPresenterV2> implements PhotoSelectDialog.OnGetSuccessResult {
    @BindView(R.id.my_info_edit)
    ImageView myInfoEdit;
    @BindView(R.id.my_head_icon)
    TRoundImageViewV2 myHeadIcon;
    @BindView(R.id.my_nick)
    TextView myNick;
    @BindView(R.id.my_sign)
    TextView mySign;
    @BindView(R.id.my_post)
    TextView myPost;
    @BindView(R.id.my_coins)
    TextView myCoins;
    @BindView(R.id.my_setting)
    TextView mySetting;
    @BindView(R.id.fragment_my)
    ScrollView fragmentMy;
    @BindView(R.id.ll_followed)
    LinearLayout llFollowed;
    @BindView(R.id.ll_following)
    LinearLayout llFollowing;
    @BindView(R.id.ll_h5_entrance)
    LinearLayout mLlMenu;
    @BindView(R.id.iv_menu_right)
    ImageView mIvMenuRight;
    @BindView(R.id.tv_menu_content)
    TextView mTvMenuContent;
    @BindView(R.id.tv_menu_dec)
    TextView mTvMenuDec;
    @BindView(R.id.tv_followed_count)
    TextView mTvFollowedCount;
    @BindView(R.id.tv_following_count)
    TextView mTvFollowingCount;
    @BindView(R.id.ll_bottom_page_wallet)
    LinearLayout mLlWallet;
    @BindView(R.id.log_out)
    Button mBtnLogOut;
    @BindView(R.id.my_reply)
    TextView mTvReply;
    @BindView(R.id.my_dig_post)
    TextView mTvDig;
    @BindView(R.id.my_video)
    TextView mTvVideo;
    @BindView(R.id.my_collect_post)
    TextView mTvCollect;
    /**
     * The user whose page is shown. It is set in initIntent and replaced by initUserInfo and by
     * both bus handlers.
     */
    private UserBean mUserInfoBean;
    /**
     * The uid passed to the follow lists and the post lists. After initIntent it changes only on
     * an account switch while isMine is true.
     */
    private String mUserId;
    /**
     * True when the page belongs to the signed-in user. It gates the own-page controls, the
     * message entry, profile editing and the config-driven menu text.
     */
    private boolean isMine = false;
    /**
     * Read only in onClick, and used only when non-null.
     */
    private BadgeView mBadgeView;

    /**
     * The arguments may carry a Serializable UserBean under "obj_data". Without one, initIntent
     * shows the stored signed-in user.
     */
    public static MyFragmentV2 newInstance(Bundle arguments) {
        MyFragmentV2 myFragment = new MyFragmentV2();
        myFragment.setArguments(arguments);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the analytics agent's debug mode each time the fragment is created.
        MobclickAgent.setDebugMode(true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected MyPresenterV2 setPresenter() {
        // The presenter receives this fragment as its view, together with the host activity.
        return new MyPresenterV2(this, getActivity());
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_my_v2;
    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    @Override
    protected int setLeftImage() {
        // Inside MainActivity there is no left image (0) and, below, no back label. In any other
        // host the base image and the back text are used.
        return getActivity() instanceof MainActivity ? 0 : super.setLeftImage();
    }

    @Override
    protected String setLeftTitle() {
        return getActivity() instanceof MainActivity ? "" : getString(R.string.tool_bar_back);
    }

    @Override
    protected String setCenterTitle() {
        // The own page, or another user's page whose name is empty or unknown, gets the fixed
        // own-page title. Otherwise the other user's name is followed by a suffix. For example, a
        // user named Lee gives "Lee" plus the suffix.
        return isMine ? "我的主页" : mUserInfoBean == null || TextUtils.isEmpty(mUserInfoBean.getUserName()) ? "我的主页" : mUserInfoBean.getUserName() + "的主页";
    }


    @Override
    protected String setRightTitle() {
        // 本人主页右上角进入消息
        return isMine ? getString(R.string.message_title) : "";
    }

    @Override
    protected void rightTextClick(View view) {
        // Reachable only through the right title, which is shown on the own page.
        StartActivityUtils.StartActivity(getActivity(), MessageActivity.class);
    }


    @Override
    protected void initIntent() {
        //获取Intent数据
        if (getArguments() != null) {
            mUserInfoBean = (UserBean) getArguments().getSerializable("obj_data");
            if (UserInfoManager.isLogin(getContext())) {
                if (mUserInfoBean != null)
                    isMine = mUserInfoBean.getUid().equals(UserInfoManager.getUserInfo(getActivity()).getUid());
            }
        }

        // No bean in the arguments means the signed-in user's own page. mUserId below requires a
        // non-null bean at this point.
        if (mUserInfoBean == null) {
            mUserInfoBean = UserInfoManager.getUserInfo(getContext());
            isMine = true;
        }
        mUserId = mUserInfoBean.getUid();
    }

    @Override
    protected void initView(View bodyContainer) {
        // Registers the bus handlers, then fills the page from the bean chosen in initIntent.
        registerObservable();

        initData();

    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.my_head_icon, R.id.log_out, R.id.my_post, R.id.ll_h5_entrance, R.id.my_setting, R.id.rl_user_info, R.id.ll_bottom_page_wallet,
            R.id.ll_followed, R.id.ll_following, R.id.my_reply, R.id.my_dig_post, R.id.my_video, R.id.my_collect_post})
    public void onClick(View view) {
        // Used by the web entry and reused by the collect case. The other cases build their own
        // Bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Stored user info, the push alias, preferences and search history are all reset
            // before any screen starts. MainActivity is then started with FLAG_ACTIVITY_CLEAR_TOP,
            // which closes activities above an existing MainActivity in the task. The login screen
            // opens on top, and the current activity finishes.
            case R.id.log_out:
                //退出登录
                UserInfoManager.clearUserInfo(getActivity());
                // 设置jpush
                new JpushAlias(getActivity(), "").setAlias();
                SharePreferUtil.clear(getActivity());
                // 清除搜索历史
                ScanHistoryDao.getInstance().clearHistory();

                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartActivityUtils.startLoginActivity(getContext(), new Bundle());
                getActivity().finish();
                break;
            // The post lists differ only in "type": reply 0, post 1, dig 2, video 3, collect 4.
            // Each passes mUserId under "uid", so on another user's page the lists are that
            // user's.
            case R.id.my_post://我的发表
                Bundle bundle1 =new Bundle();
                bundle1.putInt("type",1);
                bundle1.putString("uid",mUserId);
                StartActivityUtils.StartActivity(bundle1,getActivity(),UserPostActivity.class);
                break;

            case R.id.ll_h5_entrance://竖直浏览器跳转

                // The tag is a URL string set from app config in initUserInfo or from menu data in
                // setMenuData. With no tag, the user gets a toast instead of a page.
                if (view.getTag() != null) {
                    bundle.putString("string_data", (String) view.getTag());
                    StartActivityUtils.StartActivity(bundle, view.getContext(), WebActivity.class);
                } else {
                    ToastUtils.showToast(R.string.toast_pls_forward);
                }
                break;
            case R.id.my_setting://设置
                // Hides the settings badge, if there is one, as the settings screen opens.
                if (mBadgeView != null) mBadgeView.hideBadge();
                StartActivityUtils.StartActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.rl_user_info://编辑个人资料
                // Only the own page opens the editor, and it passes the stored signed-in user
                // rather than mUserInfoBean. On another user's page the click does nothing.
                if (isMine)
                    StartActivityUtils.StartActivity(UserInfoManager.getUserInfo(getContext()), getActivity(), EditUserInfoActivity.class);
                break;
            case R.id.ll_bottom_page_wallet:
                // Opens a fixed web address in WebActivity. setViewVisible hides this entry on
                // other users' pages.
                String wallet = "https://wap1.portal.example/plugin.php?id=webview:qianbao";
                StartActivityUtils.StartActivity(wallet, view.getContext(), WebActivity.class);
                break;
            case R.id.ll_followed: {
                // The followers and following cases both open FollowedActivity with this page's
                // uid and user name. They differ only in the int put first: 2 here, 1 for
                // following.
                Bundle bundle_followed = new Bundle();
                bundle_followed.putInt("", 2);
                bundle_followed.putString("string_data", mUserId);
                bundle_followed.putString("string_name", mUserInfoBean.getUserName());
                StartActivityUtils.StartActivity(bundle_followed, getActivity(), FollowedActivity.class);
                break;
            }
            case R.id.ll_following://关注
                Bundle bundle_follow = new Bundle();
                bundle_follow.putInt("", 1);
                bundle_follow.putString("string_data", mUserId);
                bundle_follow.putString("string_name", mUserInfoBean.getUserName());
                StartActivityUtils.StartActivity(bundle_follow, getActivity(), FollowedActivity.class);
                break;
            case R.id.my_reply://我的回复
                Bundle bundle2 =new Bundle();
                bundle2.putInt("type",0);
                bundle2.putString("uid",mUserId);
                StartActivityUtils.StartActivity(bundle2,getActivity(),UserPostActivity.class);
                break;
            case R.id.my_dig_post://我的赞过
                Bundle bundle3 =new Bundle();
                bundle3.putInt("type",2);
                bundle3.putString("uid",mUserId);
                StartActivityUtils.StartActivity(bundle3,getActivity(),UserPostActivity.class);
                break;
            case R.id.my_collect_post://我的收藏
                bundle = new Bundle();
                bundle.putInt("type",4);
                bundle.putString("uid",mUserId);
                StartActivityUtils.StartActivity(bundle,getActivity(),UserPostActivity.class);
                break;
            case R.id.my_video://我发表的视频
                Bundle bundle4 =new Bundle();
                bundle4.putInt("type",3);
                bundle4.putString("uid",mUserId);
                StartActivityUtils.StartActivity(bundle4,getActivity(),UserPostActivity.class);
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible, the base class's emptyLayout, if present, is
        // completed and hidden.
        if (isVisibleToUser == false && emptyLayout != null) {
            emptyLayout.setComplete();
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        // Only camera or gallery results are handled. The first photo's path is stored as the
        // background preference, so resultList must hold at least one entry.
        if (reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA || reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY) {
            String path = resultList.get(0).getPhotoPath();

            // 我的背景墙
            SharePreferUtil.put(getActivity(), "MYBACKGROUD", path);
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // Visibility is set first and the local bean is drawn next. The presenter fetch for fresh
        // data runs last and is skipped while no presenter exists.
        setViewVisible(isMine);
        initUserInfo(mUserInfoBean);
        if (mPresenter != null)
            mPresenter.getUserInfo(mUserInfoBean.getUid());
    }

    public void initUserInfo(UserBean mInfo) {

        // 填充用户资料，非本人主页时在标题显示对方名字
        if (mInfo != null && myNick != null && !TextUtils.isEmpty(mInfo.getUserName())) {
            mUserInfoBean = mInfo;

            if (!isMine) {
                center_text.setVisibility(View.VISIBLE);
                center_text.setText(mInfo.getUserName() + getString(R.string.title_personal_center));
            }

            myNick.setText(mInfo.getUserName());

            mySign.setText(StringUtils.filterHtmlTag(mInfo.getDesc()));

            myCoins.setText(mInfo.getBalance());

            mTvFollowedCount.setText(String.valueOf(mInfo.getFans()));

            mTvFollowingCount.setText(String.valueOf(mInfo.getFollow()));

            //头部图像
            GlideUtils.disPlayNoCacheImage(mUserInfoBean.getAvatar(), myHeadIcon, getActivity());

        }

        // The config tip and URL apply only to the own page. The URL tag set here can be
        // overwritten later by setMenuData.
        if (isMine) {
            // 提示信息
            AppConfigBean configBean = AppConfigManager.getAppConfigBean(getContext());
            if (configBean != null && !TextUtils.isEmpty(configBean.getExploer_tips()))
                if (mTvMenuDec != null)
                    mTvMenuDec.setText(configBean.getExploer_tips());

            // 浏览器
            if (configBean != null && !TextUtils.isEmpty(configBean.getExploer_url()))
                if (mLlMenu != null)
                    mLlMenu.setTag(configBean.getExploer_url());
        }
    }

    private void setViewVisible(boolean isMy) {
        // Nothing happens when the views are unbound. On another user's page the own-only controls
        // are hidden, and five entries are relabelled from personal_center_ta: index 0 post, 1
        // reply, 2 dig, 3 collect, 4 video. The array therefore needs at least five items. The own
        // page keeps the layout's labels.
        if (mLlWallet != null)
            if (isMy) {
                mLlWallet.setVisibility(View.VISIBLE);
            } else {
                mLlWallet.setVisibility(View.GONE);
                mLlMenu.setVisibility(View.GONE);
                mySetting.setVisibility(View.GONE);
                mBtnLogOut.setVisibility(View.GONE);
                String[] itemDec = getResources().getStringArray(R.array.personal_center_ta);
                myPost.setText(itemDec[0]);
                mTvReply.setText(itemDec[1]);
                mTvDig.setText(itemDec[2]);
                mTvCollect.setText(itemDec[3]);
                mTvVideo.setText(itemDec[4]);
            }
    }


    private void setMenuData(UserInfoBean.DatasBean.Menu menuData) {
        // A null menu hides the entry. A URL replaces the tag only when it is non-empty, so an
        // earlier tag, such as the config URL, survives an empty one. dontAnimate loads the icon
        // without a transition.
        if (menuData == null) mLlMenu.setVisibility(View.GONE);
        else {
            if (!TextUtils.isEmpty(menuData.url))
                mLlMenu.setTag(menuData.url);

            mLlMenu.setVisibility(View.VISIBLE);

            mTvMenuContent.setText(menuData.text);
            mTvMenuDec.setText(menuData.info);
            Glide.with(this).load(menuData.infoicon).dontAnimate().into(mIvMenuRight);
        }

    }


    private void registerObservable() {
        // EDITE_USERINFO re-reads the stored user and redraws without a network call.
        RxBusV2.getInstance().toObservable(RxCodeConstants.EDITE_USERINFO, Integer.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                mUserInfoBean = UserInfoManager.getUserInfo(getContext());
                initUserInfo(mUserInfoBean);
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });

        // SWITCH_ACCOUNT re-runs the full initData, including the server fetch. It is skipped once
        // the fragment is detached.
        RxBusV2.getInstance().toObservable(RxCodeConstants.SWITCH_ACCOUNT, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                if (getActivity() != null) {
                    // 切换了账号：本人主页换成新账号
                    if (isMine) {
                        // On the own page, the new stored account replaces the bean and the uid
                        // before initData, so later clicks use the new account. On another user's
                        // page the same user is kept, but the views and server data are refreshed.
                        mUserInfoBean = UserInfoManager.getUserInfo(getContext());
                        mUserId = mUserInfoBean.getUid();
                    }
                    initData();
                }
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        // The status-bar placeholder is left out only when the host is MyActivityV2.
        return !(getActivity() instanceof MyActivityV2);
    }

    @Override
    protected void initDefaultToolBar(View toolBarContainer) {
        // The toolbar background is set before the base setup, and uses the same colour that
        // setToolBarBackgroud returns.
        toolBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mine_title));
        super.initDefaultToolBar(toolBarContainer);
    }


    @Override
    protected int setToolBarBackgroud() {
        return R.color.mine_title;
    }
}
