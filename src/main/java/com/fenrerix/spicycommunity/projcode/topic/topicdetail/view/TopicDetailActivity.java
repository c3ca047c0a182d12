/*
 * Shows one forum topic: the topic body and its replies are rendered as HTML in a WebView, while
 * native views around it handle collecting, liking, sharing, following and writing a comment with
 * attached photos. The presenter fetches reply pages and calls back showTopicH5, which appends to
 * contentList. loadData turns a bean into HTML on a worker thread, and DealH5Handler applies it on
 * the main thread, either as a full document or through JavaScript functions the page defines.
 * Page script calls back through AppInterface for navigation, reply targets, image viewing, focus
 * and resizing. A photo comment uploads one image at a time, chaining through uploadSinglePic, and
 * only then posts the reply with the collected ids.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.adapter.CommentPhotoAdapter;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.map.LocationDisplayActivity;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.my.trend.InputManager;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicCommentBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicWebViewBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter.TopicDetailPresenter;
import com.fenrerix.spicycommunity.utils.DealH5Utils;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.NumberUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.TopicDetailScrollView;
import com.fenrerix.spicycommunity.widget.TopicWebView;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.TopicDetailCommentDialogFragment;
import com.fenrerix.spicycommunity.widget.popupwindow.TopicDetailCommentReplayDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.TopicDetailControllerPannel;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;
import com.fenrerix.spicycommunity.widget.popupwindow.UpLoadPicDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * @describe：帖子详情界面（h5版）
 */

@SuppressLint("SetJavaScriptEnabled")
public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements ITopicDetailView, OnControlTopicListener,
        TopicDetailCommentDialogFragment.OnCommentDigAndReportListener, TopicDetailCommentReplayDialog.OnSendClickListener,
        UpLoadPicDialog.OnReloadClickListener, PhotoSelectDialog.OnGetSuccessResult,
        SceneRestorable {

    /**
     * Message what for every result posted to DealH5Handler; arg1 carries which of the kinds below
     * produced it.
     */
    private static final int DEAL_HTML = 0X001;

    /**
     * Full document: the topic plus its first page of replies, loaded as a new page.
     */
    private static final int DEAL_TOPIC_CONTENT = DEAL_HTML + 1;

    private static final int DEAL_TOPIC_COMMENT = DEAL_HTML + 2;

    /**
     * A single reply the user just posted, appended at the end of the page.
     */
    private static final int DEAL_TOPIC_COMMENT_SINGLE = DEAL_HTML + 3;

    /**
     * Also compared with comeFrom: when a caller passes this value as int_data, the scroll view
     * jumps to the bottom after the page loads.
     */
    public static final int DEAL_TOPIC_COMMENT_OUT = DEAL_HTML + 4;

    /**
     * A later page of replies, which replaces the reply list already shown in the page.
     */
    public static final int REPLACE_COMMENT_LIST = DEAL_HTML + 5;

    @BindView(R.id.topic_back)
    TextView topicBack;

    @BindView(R.id.topic_more)
    CheckBox topicMore;

    @BindView(R.id.topic_collect)
    ImageView topicCollect;

    @BindView(R.id.comment_container)
    LinearLayout commentContainer;

    @BindView(R.id.toolbar_container)
    RelativeLayout toolbarContainer;

    @BindView(R.id.share_topic)
    ImageView shareTopic;

    @BindView(R.id.topic_content)
    TopicWebView topicContent;

    @BindView(R.id.from_channel_name)
    TextView fromChannelName;

    @BindView(R.id.follow_channel)
    TextView followChannel;

    @BindView(R.id.channel_container)
    LinearLayout channelContainer;

    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;

    @BindView(R.id.trans_bg)
    View transBg;

    @BindView(R.id.send_comment_btn)
    TextView mSendCommentBtn;

    @BindView(R.id.topic_comm_btn)
    TextView mTopicCommBtn;

    @BindView(R.id.dig_container)
    LinearLayout mDigContainer;

    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R.id.topic_comm_edit)
    EditText topicCommEdit;

    @BindView(R.id.sv_content)
    TopicDetailScrollView mSvContent;

    @BindView(R.id.current_word_count)
    TextView currentWordCount;

    @BindView(R.id.max_word_count)
    TextView maxWordCount;

    @BindView(R.id.topic_replies_tv)
    TextView topicRepliesTv;

    @BindView(R.id.topic_views_tv)
    TextView topicViewsTv;

    @BindView(R.id.like_topic)
    ImageView likeTopic;

    @BindView(R.id.like_share_container)
    LinearLayout likeShareContainer;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.iv_local_album)
    ImageView mIvLocalAlbum;

    @BindView(R.id.rv_comment_img)
    RecyclerView mRvCommentImage;

    TextView mTvListNotice;

    private TopicDetailControllerPannel topicDetailControllerPannel;

    private UMShareBoard umShareBoard;

    private TopicDetailCommentDialogFragment mTopicDetailCommentDialog;

    private TopicDetailCommentReplayDialog mTopicReplayDialog;

    private UpLoadPicDialog upLoadPicDialog;

    private PhotoSelectDialog photoSelectDialog;

    /**
     * The first entry of contentList, that is the topic itself; most actions read fid, tid, favid
     * or support state from it, so blockButton keeps them unclickable until it arrives.
     */
    private TopicWebViewBean topicWebViewBean;

    /**
     * Stays -1 when the activity is opened without obj_data; otherwise it is read from int_data.
     */
    private int comeFrom = -1;

    /**
     * Font step read from preferences; each step adds ten percent of text zoom in initFont.
     */
    private int currentFontSize;

    /**
     * Holds at least the tid; it comes from the intent, from a restored scene or from goThread,
     * and getTopicDetail sends nothing while it is null.
     */
    private HomeTopicBean homeTopicBean;

    /**
     * 1-based reply page; reset to 1 on refresh or when the author filter changes, and stepped
     * back when a later page fails.
     */
    private int mPage = 1;

    private boolean isLoad = false;

    /**
     * Written on the worker thread in loadData, based on whether the last page returned a full 20
     * replies.
     */
    private boolean hasMore = false;

    /**
     * True while only the author's posts are shown; the author id is then sent with each detail
     * request and passed to starloadreply.
     */
    private boolean isAuthor = false;

    /**
     * Whether the current user follows the topic author; followEvent uses it to choose between
     * unfollowing and following.
     */
    private boolean isFriend = false;

    /**
     * Index 0 is the topic with its first reply page; later entries are further reply pages or
     * single new replies. loadData renders from the first entry or from the last one.
     */
    private List<TopicWebViewBean> contentList;

    private DealH5Utils dealH5Utils;

    private DealH5Handler dealH5Handler;

    /**
     * Photos still selectable for the draft comment, starting at 9; it is passed to the picker as
     * its limit.
     */
    int mUsefulCommentPhotoCount = 9;

    /**
     * Photos attached to the draft comment. While it has room, index 0 is an ImageBean with no url
     * that acts as the add tile.
     */
    List<ImageBean> mCommentImageList;

    CommentPhotoAdapter mCommentPhotoAdapter;

    /**
     * Comma-terminated ids of the photos uploaded so far, for example "a,b," after two uploads; it
     * is sent with the reply.
     */
    private String mCommentPicIds = "";

    /**
     * The reply being answered while isReplyOther is true; showDigEdittext clears it.
     */
    private String pid;

    private String replyName;

    private boolean isReplyOther;

    /**
     * Set on the worker thread for a single new reply so the handler appends it; the handler
     * clears it after one use.
     */
    private boolean mAddCommentDeal;

    /**
     * Index in mCommentImageList of the photo being uploaded; after the last one it equals the
     * list size, which onResend reads as 'only the reply is left to send'.
     */
    private int currentPosition;

    /**
     * 加载当前页面的评论列表
     */
    boolean loadComment = false;

    /**
     * True from 500 ms after the page's own input takes focus until showDigEdittext runs; it lets
     * scrolling take that focus away.
     */
    boolean inputFocus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
        // Only pull-to-refresh is used, and its callback onRefresh reloads page 1.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView and the JavaScript timers that onPause stopped.
        topicContent.onResume();
        topicContent.resumeTimers();
        super.onResume();
        // With the photo strip open, the keyboard is hidden in a posted runnable so it does not
        // cover the strip when the screen comes back.
        if (mRvCommentImage.getVisibility() == View.VISIBLE) {
            topicCommEdit.post(new Runnable() {
                @Override
                public void run() {
                    UIUtil.hideSoftKeyboard(TopicDetailActivity.this, topicCommEdit);
                }
            });

        }
    }

    @Override
    protected void onPause() {
        topicContent.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one.
        topicContent.pauseTimers();
        super.onPause();
    }

    private void initFont() {
        // The stored value must be an Integer; a missing value reads as 0.
        currentFontSize = (Integer) SharePreferUtil.get(this, "font_size", 0);
        WebSettings webSetting = topicContent.getSettings();
        webSetting.setDefaultFontSize(18);
        int currentTextZoom = 100;
        // Example: a font_size of 2 gives 100 * (1 + 0.2) = 120 percent zoom; 0 leaves it at 100.
        webSetting.setTextZoom((int) (currentTextZoom * (1 + (currentFontSize * 0.1))));
    }

    @Override
    public String getPageChineseName() {
        return "帖子详情";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_topic_detail;
    }


    @Override
    protected TopicDetailPresenter setPresenter() {
        return new TopicDetailPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Both extras are read only when obj_data is present; otherwise homeTopicBean stays null,
        // initView requests nothing, and a restored scene has to supply the tid.
        if (bundle != null && bundle.containsKey("obj_data")) {
            comeFrom = bundle.getInt("int_data");
            homeTopicBean = (HomeTopicBean) bundle.getSerializable("obj_data");
        }
    }

    @Override
    protected void initView() {
        // The action buttons stay unclickable until showTopicH5 delivers the topic, because their
        // handlers read topicWebViewBean.
        blockButton(false);
        defaultEmptyLayout.setOnDefaultClickListener(this);
        initContent();
        if (null != homeTopicBean) {
            defaultEmptyLayout.setLOADING();
            mPage = 1;
            // The response path uses contentList and dealH5Handler, which are created just below,
            // so this request depends on its answer arriving after initView returns.
            getTopicDetail(mPage, "");
        }
        dealH5Handler = new DealH5Handler();
        dealH5Utils = new DealH5Utils(this);
        contentList = new ArrayList<>();
        mCommentImageList = new ArrayList<>();
        // Attached photos are shown four to a row.
        mRvCommentImage.setLayoutManager(new GridLayoutManager(this, 4));
        UIUtil.dip2px(this, 15f);
        // Seeds the placeholder item that opens the photo picker when tapped.
        mCommentImageList.add(new ImageBean());
        mCommentPhotoAdapter = new CommentPhotoAdapter(this, R.layout.item_comment_img, mCommentImageList);
        mRvCommentImage.setAdapter(mCommentPhotoAdapter);
        photoSelectDialog = new PhotoSelectDialog(this, this);
    }

    /**
     * An empty favid counts as "0", so the collect icon is lit only for a positive favorite id;
     * "15" marks the topic collected and "0" does not.
     */
    private void initButtonState(TopicWebViewBean topicWebViewBean) {
        String favid = topicWebViewBean.getFavid();
        if (TextUtils.isEmpty(favid)) {
            favid = "0";
        }
        setCollectCheckState(Integer.parseInt(favid) > 0);
        int isSupport = topicWebViewBean.getIssupport();
        setSupportState(isSupport);
    }

    private void initContent() {
        // seeStarter also calls this for a newly created WebView, so every WebView setting and the
        // bridge must be applied here.
        WebSettings webSettings = topicContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Network images in the page are held back when the user's image setting says not to show
        // them.
        webSettings.setBlockNetworkImage(!GlideUtils.needShowImage());
        //适应内容大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        //根据数据设置自适应方式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes AppInterface to page script as the global object MobilePhoneCall.
        topicContent.addJavascriptInterface(new AppInterface(this), "MobilePhoneCall");
        topicContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the url itself; AppConfigManager
                // decides which urls that applies to.
                return AppConfigManager.openOutsideWhitelist(view.getContext(), url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Callers that pass DEAL_TOPIC_COMMENT_OUT get the scroll view moved to the bottom
                // after each page load.
                if (comeFrom == TopicDetailActivity.DEAL_TOPIC_COMMENT_OUT) {
                    mSvContent.fullScroll(ScrollView.FOCUS_DOWN);
                }
                // onPageFinished can fire more than once, so loadComment makes reply loading start
                // once per document; requestData and seeStarter reset it before reloading.
                if (!loadComment) {
                    //通知页面加载评论
                    loadComment = true;
                    // With the author filter on, the author id is passed to the page as the
                    // filter; otherwise an empty string is passed.
                    String s = isAuthor ? topicWebViewBean.getAuthorid() : "";
                    // toJsString escapes both values so a quote or backslash inside them cannot
                    // end the single-quoted JavaScript literal.
                    topicContent.loadUrl("javascript: starloadreply('" + toJsString(topicWebViewBean.getTid()) + "','" + toJsString(s) + "')");
                    //如果是作者自己登录的状态的
                    if (isLogin()) {
                        UserBean userBean = UserInfoManager.getUserInfo(TopicDetailActivity.this);
                        if (userBean.getUid().equals(topicWebViewBean.getAuthorid())) {
                            //隐藏关注按钮
                            topicContent.loadUrl("javascript: hideFollow()");
                        }
                    }
                }
            }
        });

    }

    @Override
    public void digComment(String pid) {
        mPresenter.likeCommentReply(homeTopicBean.getTid(), pid);
    }

    @Override
    public void reportComment(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("id", uid);
        bundle.putString("reportType", "user");
        StartActivityUtils.StartActivity(bundle, this, ReportActivity.class);
    }

    @Override
    public void goTop(int expirationTime) {
        /** 置顶 */
        mPresenter.stickyPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), expirationTime);
    }

    @Override
    public void goBottom(boolean isBottom) {
        if (isBottom) {
            /** 下沉 */
            mPresenter.downPost(topicWebViewBean.getFid(), homeTopicBean.getTid());
        } else {
            /** 取消下沉 */
            mPresenter.cancelDownPost(topicWebViewBean.getFid(), homeTopicBean.getTid());

        }
    }

    @Override
    public void addCream(boolean isCream) {
        if (isCream) {
            /** 加精 */
            mPresenter.creamPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), 1);
        } else {
            /** 取消加精 */
            mPresenter.creamPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), 0);
        }
    }

    @Override
    public void deleteTopic() {
        mPresenter.deletePost(topicWebViewBean.getFid(), homeTopicBean.getTid());
    }

    @Override
    public void recommendTopic(boolean isRecommed) {
        if (isRecommed) {
            /** 推荐 */
            mPresenter.recommPost(homeTopicBean.getTid());
        } else {
            /** 取消推荐 */
            mPresenter.cancleRecommPost(homeTopicBean.getTid());
        }
    }

    @Override
    public void seeStarter(boolean isStarter) {
        mPage = 1;
        loadComment = false;
        // Turning the filter on replaces the WebView with a fresh one at the end of mLlContainer,
        // and initContent reapplies the settings and the bridge.
        if (isStarter) {
            isAuthor = true;
            topicContent.destroy();
            mLlContainer.removeView(topicContent);
            topicContent = new TopicWebView(this);
            topicContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLlContainer.addView(topicContent);
            initContent();
            // The author id is taken from the first post of the topic already loaded.
            getTopicDetail(mPage, topicWebViewBean.getPostlist().get(0).getAuthorid());

        } else {
            // Turning the filter off keeps the current WebView; loadComment was reset above, so
            // starloadreply runs again.
            isAuthor = false;
            getTopicDetail(mPage, "");
        }

    }

    @Override
    public void onSendClick(String replayContent, String pid) {
        mLoadingDialog.showDialog("评论中...");
    }

    @Override
    public void onResend() {
        int len = mCommentImageList.size();
        upLoadPicDialog.dismissDialog();
        if (currentPosition < len) {
            showSendingComment();
            mPresenter.uploadSingleImg(mCommentImageList.get(currentPosition).getImgUrl());
        } else {
            if (isReplyOther) {
                mPresenter.replyOtherReply(pid, topicWebViewBean.getFid(), topicWebViewBean.getTid(), mCommentPicIds, getCommentKey());
            } else {
                mPresenter.replyPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), mCommentPicIds);
            }
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        if (reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA
                || reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY
                ) {
            if (mCommentPhotoAdapter != null) {
                mRvCommentImage.setVisibility(View.VISIBLE);
                if (resultList != null && !resultList.isEmpty()) {
                    for (PhotoInfo photo : resultList) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImgUrl(photo.getPhotoPath());
                        imageBean.setHeight(photo.getHeight());
                        imageBean.setWidth(photo.getWidth());
                        mCommentImageList.add(imageBean);
                    }
                    mCommentPhotoAdapter.notifyDataSetChanged();
                    if (mCommentImageList.size() > 9) {
                        mCommentImageList.remove(0);
                        mUsefulCommentPhotoCount = 0;
                    } else {
                        mUsefulCommentPhotoCount = 10 - mCommentImageList.size();
                    }
                }
            }
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null && scene.params != null && scene.params.containsKey("tid")) {
            homeTopicBean = new HomeTopicBean();
            homeTopicBean.setTid(scene.params.get("tid").toString());
            requestData();
        }

    }

    @Override
    protected void initListener() {
        topicMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The panel opens only on checking; unchecking happens in the panel's dismiss
                // listener. Until showTopicH5 creates the panel, the toggle does nothing.
                if (null != topicDetailControllerPannel && isChecked) {
                        topicDetailControllerPannel.showPopAsDropDown(toolbarContainer, 0, 0, Gravity.BOTTOM);
                }
            }
        });
        // Focus alone switches the bottom area between the comment editor and the like/share bar.
        topicCommEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCommentEdittext();
                } else {
                    showDigEdittext();
                }

            }
        });
        mSvContent.setOnScrollChangedCallback(new TopicDetailScrollView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                int childCount = mSvContent.getChildCount();
                if (childCount > 0) {
                    // Pull-to-refresh is allowed only while the scroll view is at the very top.
                    mSwipeToLoadLayout.setRefreshEnabled(mSvContent.getScrollY() == 0);
                    // Beyond 10 px of scroll, an open native editor is closed. Otherwise a focused
                    // in-page input is closed and the page is told to drop its focus through
                    // inputOffFocus.
                    if (mSvContent.getScrollY() > 10) {
                        if (commentContainer.getVisibility() == View.VISIBLE) {
                            showDigEdittext();
                        } else {
                            if (inputFocus) {
                                showDigEdittext();
                                topicContent.loadUrl("javascript: inputOffFocus()");
                            }
                        }
                    }
                }

            }
        });
        registerObservable();
        mCommentPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ImageBean photo = mCommentImageList.get(position);
                // An empty url means the add tile was tapped; the picker opens limited to the free
                // slot count.
                if (TextUtils.isEmpty(photo.getImgUrl())) {
                    photoSelectDialog.refreshMaxCount(mUsefulCommentPhotoCount);
                    photoSelectDialog.showPopAtLocation(mRvCommentImage, 0, 0, Gravity.BOTTOM);
                } else {

                    List<ImageBean> imageBeen = new ArrayList<>();
                    int pos = position;
                    // The viewer receives only real photos, so when the placeholder leads the list
                    // the index shifts down by one: tapping position 3 opens the viewer at index
                    // 2.
                    if (!TextUtils.isEmpty(mCommentImageList.get(0).getImgUrl())) {
                        imageBeen.addAll(mCommentImageList);

                    } else {
                        pos -= 1;
                        for (ImageBean bean : mCommentImageList) {
                            if (!TextUtils.isEmpty(bean.getImgUrl())) {

                                imageBeen.add(bean);
                            }
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_data", (Serializable) imageBeen);
                    bundle.putInt("image_index", pos);
                    // The viewer opens in delete mode; registerObservable removes photos that are
                    // reported back over the bus.
                    bundle.putString("delete_or_save", "delete_pic");
                    bundle.putString("all_pic", "all_pic");
                    StartActivityUtils.StartActivity(bundle, view.getContext(), ImageWatcher.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topicCommEdit.hasFocus() && event.getAction() == MotionEvent.ACTION_DOWN) {
            topicCommEdit.clearFocus();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected String setLeftTitle() {
        return "帖子详情";
    }

    @OnClick({R.id.topic_back, R.id.topic_collect, R.id.topic_comm_edit, R.id.like_topic,
            R.id.share_topic, R.id.follow_channel, R.id.channel_container,
            R.id.send_comment_btn, R.id.topic_comm_btn, R.id.iv_local_album
            , R.id.tv_last_page, R.id.tv_next_page, R.id.topic_replies_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_back:
                finish();
                break;
            case R.id.topic_replies_tv:
                // Scrolling to the replies is done by page script, not by the native scroll view.
                topicContent.loadUrl("javascript: scrollToTitle()");
                break;
            case R.id.iv_local_album:
                // Hides the keyboard and shows the photo strip in its place while the editor stays
                // open.
                UIUtil.hideSoftKeyboard(view.getContext(), topicCommEdit);
                mRvCommentImage.setVisibility(View.VISIBLE);
                break;
            case R.id.topic_comm_edit:
                showCommentEdittext();
                break;
            case R.id.send_comment_btn:
                // Sending requires login, and checkCommentContent must pass before doSendComment
                // starts any upload.
                if (!isLogin()) {
                    StartActivityUtils.StartActivity(this, LoginActivity.class);
                } else {
                    if (checkCommentContent()) {
                        doSendComment();
                    }
                }
                break;
            case R.id.topic_comm_btn:
                if (!isLogin()) {
                    StartActivityUtils.StartActivity(this, LoginActivity.class);
                } else {
                    // The toolbar comment button targets the topic itself, dropping any pending
                    // reply to another reply.
                    isReplyOther = false;
                    showCommentEdittext();
                }
                break;
            case R.id.like_topic:
                if (!isLogin()) {
                    StartActivityUtils.StartActivity(this, LoginActivity.class);
                } else {
                    // Chooses by the bean's current support flag; digSuccess and cancelDigSuccess
                    // change the flag and the icon only after the server confirms.
                    if (topicWebViewBean.getIssupport() == 1) {
                        mPresenter.cancelDigTopic(homeTopicBean.getTid());
                    } else {
                        mPresenter.digTopic(homeTopicBean.getTid());
                    }
                }
                break;
            case R.id.topic_collect:
                if (!isLogin()) {
                    StartActivityUtils.StartActivity(this, LoginActivity.class);
                } else {
                    MobclickAgent.onEvent(this, "topic_collection");
                    // The collected state is the tag written by setCollectCheckState, which
                    // initButtonState first calls from showTopicH5; blockButton keeps this button
                    // unclickable before then.
                    boolean isCollected = (boolean) view.getTag(R.id.btn_check_state);
                    if (!isCollected) {
                        mPresenter.collectTopic(homeTopicBean.getTid());
                    } else {
                        // Cancelling names the favorite id rather than the tid; that id came with
                        // the topic or was stored by showCollectSuccess.
                        mPresenter.cancelCollectTopic(topicWebViewBean.getFavid());
                    }
                }
                break;
            case R.id.share_topic:
                MobclickAgent.onEvent(this, "topic_share");
                // The share board is built by initShareBorad when the handler loads the full topic
                // document.
                umShareBoard.showPopAtLocation(topicBack, 0, 0, Gravity.BOTTOM);
                break;
        }
    }

    @Override
    public void isFriend(Bean bean) {
        if (bean.getFlag() == 0) {
            isFriend = false;
            topicContent.post(new Runnable() {
                @Override
                public void run() {
                    topicContent.loadUrl("javascript: unFollow()");
                }
            });
        } else {
            isFriend = true;
            topicContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topicContent.loadUrl("javascript: changeStyle()");
                }
            }, 1000);
        }
    }

    @Override
    public void addFriend(boolean isFriend) {
        this.isFriend = true;
        if (isFriend) {
            topicContent.post(new Runnable() {
                @Override
                public void run() {
                    topicContent.loadUrl("javascript: changeStyle()");
                }
            });
        }
    }

    @Override
    public void deleteFriend(boolean isFriend) {
        this.isFriend = false;
        if (isFriend) {
            topicContent.post(new Runnable() {
                @Override
                public void run() {
                    topicContent.loadUrl("javascript: unFollow()");
                }
            });
        }
    }

    @Override
    public void showTopicH5(TopicWebViewBean result) {
        // The topic has arrived, so actions that read topicWebViewBean become clickable.
        blockButton(true);
        //设置pop加载的数据
        initTopicControlPannel(result);
        initButtonState(result);
        topicRepliesTv.setText(NumberUtils.dealLiveCount(result.getReplies()) + "跟帖");
        topicViewsTv.setText(NumberUtils.dealLiveCount(result.getViews()) + "点击");
        // Page 1 starts contentList over; later pages append to it, and topicWebViewBean keeps
        // pointing at the first entry.
        if (mPage == 1) {
            contentList.clear();
        }
        contentList.add(result);
        topicWebViewBean = contentList.get(0);
        fromChannelName.setText(result.getForumname());
        // Page 1 is rendered as a new document; later pages replace the reply list inside the
        // existing one.
        if (mPage == 1) {
            loadData(DEAL_TOPIC_CONTENT);
        } else {
            loadData(REPLACE_COMMENT_LIST);
        }
        // Font zoom is reapplied for every response, so it also reaches a WebView recreated by
        // seeStarter.
        initFont();
        mPresenter.isFriend(result.getAuthorid());
    }

    private void initShareBorad() {
        // Share content comes from the topic bean. Its share url serves as both link and text,
        // with a fixed site address and no text as the fallback, and the topic's first image is
        // attached when there is one.
        UMShareBoard.ShareBean shareBean = new UMShareBoard.ShareBean();
        shareBean.setTitle(topicWebViewBean.getSubject());
        if (!TextUtils.isEmpty(topicWebViewBean.getShareurl())) {
            shareBean.setTargetUrl(topicWebViewBean.getShareurl());
            shareBean.setContent(topicWebViewBean.getShareurl());
        } else {
            shareBean.setTargetUrl("http://www.forum.example");
        }
        if (null != topicWebViewBean.getImagelist() && !topicWebViewBean.getImagelist().isEmpty()) {
            shareBean.setImg(topicWebViewBean.getImagelist().get(0));
        }
        umShareBoard = new UMShareBoard(shareBean, this);
    }

    private void initTopicControlPannel(TopicWebViewBean topicWebViewBean) {
        // The panel is created once, with the tid, the WebView, the channel view and the user's
        // permissions; later pages only give it the new bean.
        if (null == topicDetailControllerPannel) {
            topicDetailControllerPannel = new TopicDetailControllerPannel(this, homeTopicBean.getTid(),
                    topicWebViewBean, topicContent, channelContainer, topicWebViewBean.getUserPermission());
            topicDetailControllerPannel.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {
                    // Dismissing unchecks topicMore so the next check opens the panel again, and
                    // it hides the dim overlay.
                    topicMore.setChecked(false);
                    transBg.setVisibility(View.GONE);
                }
            });
            topicDetailControllerPannel.setOnOnOpenDialogListener(new BasePopupWindow.OnOpenDialogListener() {
                @Override
                public void onOpen() {
                    transBg.setVisibility(View.VISIBLE);
                }
            });
            topicDetailControllerPannel.setOnControlTopicListener(this);

        } else {
            topicDetailControllerPannel.setObject(topicWebViewBean);
        }
    }

    private void initBottomDigPop(String pid) {
        // The dialog fragment is reused; later calls rewrite pid in its existing arguments so the
        // same instance acts on the newly chosen reply.
        if (null == mTopicDetailCommentDialog) {
            mTopicDetailCommentDialog = TopicDetailCommentDialogFragment.getInstance(pid);
            mTopicDetailCommentDialog.setOnCommentDigAndReportListener(this);
        } else {
            mTopicDetailCommentDialog.getArguments().putString("pid", pid);
        }
    }

    private void initCommentReplayDialog(String pid) {
        if (null == mTopicReplayDialog) {
            mTopicReplayDialog = TopicDetailCommentReplayDialog.getInstance(pid);
            mTopicReplayDialog.setOnSendClickListener(this);
        } else {
            mTopicReplayDialog.getArguments().putString("pid", pid);
        }
    }

    @Override
    public void showCollectSuccess(String favid) {
        setCollectCheckState(true);
        // The returned favid is kept so a later cancel can name it.
        topicWebViewBean.setFavid(favid);
        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCollectFailure() {
        // Failures restore the state the button had before the request.
        setCollectCheckState(false);
        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCancelCollectSuccess() {
        setCollectCheckState(false);
        ToastUtils.showToast("取消收藏成功");
    }

    @Override
    public void showCancelCollectFailure() {
        setCollectCheckState(true);
        ToastUtils.showToast("取消收藏失败");
    }

    @Override
    public String getCommentKey() {
        // Trimmed editor text; it is part of the view interface, and replyPost receives no text
        // argument of its own.
        return topicCommEdit.getText().toString().trim();
    }

    @Override
    public void showCommentSuccess(TopicCommentBean topicCommentBean) {
        if (null != upLoadPicDialog) {
            upLoadPicDialog.dismissDialog();
            upLoadPicDialog = null;
        }
        ToastUtils.showToast(getResources().getString(R.string.send_success));
        mLoadingDialog.hideDialog();
        // showDigEdittext clears the draft text, the photos and the reply target.
        showDigEdittext();
        if (null != mTopicReplayDialog) {
            mTopicReplayDialog.dismiss();
        }
        // The new reply is wrapped in a one-entry bean and appended to contentList, because
        // loadData renders the last entry.
        TopicWebViewBean topicWebViewBean = new TopicWebViewBean();
        List<TopicCommentBean> list = new ArrayList<>();
        list.add(topicCommentBean);
        topicWebViewBean.setPostlist(list);
        contentList.add(topicWebViewBean);
        // Counts only the replies loaded with the topic's first page.
        int commentSize = this.topicWebViewBean.getPostlist().size();
        LogUtil.eLog("commentSize:" + commentSize);
        // Reply counter: "41" becomes 42 in the bean, in the native counter and in the page.
        int commentCount = Integer.parseInt(contentList.get(0).getReplies()) + 1;
        contentList.get(0).setReplies(String.valueOf(commentCount));
        topicRepliesTv.setText(NumberUtils.dealLiveCount(commentCount) + "跟帖");
        topicContent.loadUrl("javascript: updateReply('" + NumberUtils.dealLiveCount(commentCount) + "')");
        /** 当前已加载的评论未满（每页20条）时，直接追加显示新评论 */
        if (commentSize < (mPage * 20)) {
            loadData(DEAL_TOPIC_COMMENT_SINGLE);
        }
    }

    @Override
    public void showCommentFailure(int type, String msg) {
        mLoadingDialog.hideDialog();
        if (type == 0) {
            if ((null != upLoadPicDialog) && (!upLoadPicDialog.isShow())) {
                upLoadPicDialog.setReSendTopic(getString(R.string.dialog_publish_comment_failure));
                upLoadPicDialog.showPopAtLocation(mSendCommentBtn, 0, 0, Gravity.CENTER);
            }
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            showDigEdittext();
        }
    }

    @Override
    public void showSendingComment() {
        mLoadingDialog.showDialog();
    }

    @Override
    public void showTopResultState(boolean top) {
        ToastUtils.showToast(getResources().getString(top ? R.string.top_success : R.string.top_failure));
    }

    @Override
    public void showCancelTopResultState(boolean cancelTop) {
        ToastUtils.showToast(getResources().getString(cancelTop ? R.string.cancel_top_success : R.string.cancel_top_failure));
    }

    @Override
    public void showDownResultState(boolean down) {
        ToastUtils.showToast(getResources().getString(down ? R.string.down_success : R.string.down_failure));
    }

    @Override
    public void showCancelDownResultState(boolean cancelDown) {
        ToastUtils.showToast(getResources().getString(cancelDown ? R.string.cancel_down_success : R.string.cancel_down_failure));
    }

    @Override
    public void showCreamResultState(boolean cream) {
        ToastUtils.showToast(getResources().getString(cream ? R.string.cream_success : R.string.cream_failure));
    }

    @Override
    public void showCancelCreamResultState(boolean cancelCream) {
        ToastUtils.showToast(getResources().getString(cancelCream ? R.string.cancel_cream_success : R.string.cancel_cream_failure));
    }

    @Override
    public void showRecommResultState(boolean recomm) {
        ToastUtils.showToast(getResources().getString(recomm ? R.string.recomm_success : R.string.recomm_failure));
    }

    @Override
    public void showCancelRecommResultState(boolean cancelRecomm) {
        ToastUtils.showToast(getResources().getString(cancelRecomm ? R.string.cancel_recomm_success : R.string.cancel_recomm_failure));
    }

    @Override
    public void showDeletePostSuccess() {
        ToastUtils.showToast(getResources().getString(R.string.delete_post_success));
    }

    @Override
    public void showDeletePostFailure() {
        ToastUtils.showToast(getResources().getString(R.string.delete_post_failure));
    }

    @Override
    public void digSuccess(int flag, String message) {
        if (flag == 1) {
            //帖子点赞成功
            setSupportState(1);
            topicWebViewBean.setIssupport(1);
        } else if (flag == 2) {
            //评论点赞成功
            ToastUtils.showToast(message);
            mTopicDetailCommentDialog.dismiss();
        }

    }

    @Override
    public void digFailure(int flag, String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void cancelDigSuccess(int flag) {
        if (flag == 1) {
            //取消帖子点赞成功
            setSupportState(0);
            topicWebViewBean.setIssupport(0);
        } else if (flag == 2) {
            //取消评论点赞成功
            ToastUtils.showToast("取消点赞成功");
        }
    }

    @Override
    public void cancelDigFailure(int flag, String message) {
        ToastUtils.showToast(getString(R.string.cancel_dig_failed));
    }

    @Override
    public void showNoData() {
        mSwipeToLoadLayout.setRefreshing(false);
        super.showNoData();
        isLoad = false;
        defaultEmptyLayout.setNoData();
    }

    @Override
    public void showCompleteAllData() {
        super.showCompleteAllData();
        isLoad = false;
        defaultEmptyLayout.setComplete();
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showLoadFailMsg() {
        super.showLoadFailMsg();
        isLoad = false;
        if (mPage == 1) {
            defaultEmptyLayout.setErrorRequst();
        } else {
            mPage--;
            ToastUtils.showToast(getString(R.string.network_unavailable));
        }
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key: history inside the WebView is walked back first, and the
        // activity finishes only when there is none. Every other key returns false here.
        if (4 == keyCode) {
            if (null != topicContent && topicContent.canGoBack()) {
                topicContent.goBack();
            } else {
                finish();
                InputManager.getInstances(this).hideInput();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        topicContent.destroy();
        super.onDestroy();
        InputManager.getInstances(this).hideInput();
    }

    @Override
    protected void beforeSetContentView() {
        linearLayout.setFitsSystemWindows(true);
    }

    private void loadData(final int type) {
        // Builds HTML off the main thread and posts it with what set to DEAL_HTML and arg1 set to
        // type. DEAL_TOPIC_CONTENT renders the first contentList entry, and the other types render
        // the last one. If the first entry has no post list, obj stays null and the handler
        // ignores the message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The handler was created on the main thread in initView, so handleMessage runs
                // there.
                Message msg = dealH5Handler.obtainMessage();
                msg.what = DEAL_HTML;
                msg.arg1 = type;
                switch (type) {
                    case DEAL_TOPIC_CONTENT:
                        if (null != contentList.get(0) && null != contentList.get(0).getPostlist()) {
                            // 20 is the reply page size: a page with fewer than 20 replies means
                            // there is no further page.
                            hasMore = contentList.get(0).getPostlist().size() >= 20;
                            msg.obj = dealH5Utils.dealTopicDetail(contentList.get(0));
                        }
                        break;
                    case DEAL_TOPIC_COMMENT:
                        hasMore = !(contentList.get(contentList.size() - 1).getPostlist().size() < 20);
                        msg.obj = dealH5Utils.dealCommentList(contentList.get(contentList.size() - 1));
                        break;
                    case DEAL_TOPIC_COMMENT_SINGLE:
                        hasMore = true;
                        mAddCommentDeal = true;
                        msg.obj = dealH5Utils.dealCommentList(contentList.get(contentList.size() - 1));
                        break;
                    case REPLACE_COMMENT_LIST:
                        msg.obj = dealH5Utils.dealCommentList(contentList.get(contentList.size() - 1));
                        break;
                }
                dealH5Handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * The tag under btn_check_state is what onClick reads to choose collect or cancel, so the icon
     * and the tag change together here.
     */
    private void setCollectCheckState(boolean checked) {
        if (checked) {
            topicCollect.setTag(R.id.btn_check_state, true);
            topicCollect.setImageResource(R.mipmap.details_collect_high);
        } else {
            topicCollect.setTag(R.id.btn_check_state, false);
            topicCollect.setImageResource(R.mipmap.details_collect_normal);
        }
    }

    private void setSupportState(int support) {
        // Values other than 0 and 1 leave the icon as it is.
        if (support == 0) {
            likeTopic.setImageResource(R.mipmap.details_heart_normal);
        } else if (support == 1) {
            likeTopic.setImageResource(R.mipmap.details_heart_high);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        mPage = 1;
        loadComment = false;
        if (!isAuthor) {
            getTopicDetail(mPage, "");
        } else {
            // Keeps the author filter by taking the id from the first post already loaded.
            getTopicDetail(mPage, ((List<TopicCommentBean>) topicWebViewBean.getPostlist()).get(0).getAuthorid());
        }
    }

    private void getTopicDetail(int page, String uid) {
        // Does nothing until a tid is known. The full-screen loading state is shown only for page
        // 1, and not during a pull refresh, which shows its own spinner.
        if (null != homeTopicBean) {
            isLoad = true;
            if ((mPage == 1) && !mSwipeToLoadLayout.isRefreshing()) {
                defaultEmptyLayout.setLOADING();
            }
            mPresenter.getTopicDetail(page, homeTopicBean.getTid(), uid, isLoad);
        }
    }

    /**
     * 临时屏蔽按钮的点击事件，防止在主题数据没加载出来时点击一些可以引起程序挂掉的操作
     *
     * @param isEnable 是否启用
     */
    private void blockButton(boolean isEnable) {
        topicCollect.setClickable(isEnable);
        shareTopic.setClickable(isEnable);
        // topicMore is a CheckBox, so making it unclickable also stops taps from toggling it and
        // opening the panel early.
        topicMore.setClickable(isEnable);
        likeTopic.setClickable(isEnable);
        mTopicCommBtn.setClickable(isEnable);
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }


    private void showCommentEdittext() {
        // Opens the native editor in place of the like bar and hides the photo strip. The hint
        // names the person only for a reply to another reply; otherwise it keeps the hint
        // showDigEdittext last set.
        topicCommEdit.setFocusable(true);
        topicCommEdit.setFocusableInTouchMode(true);
        topicCommEdit.requestFocus();
        topicCommEdit.findFocus();
        UIUtil.showSoftKeyborad(this, topicCommEdit);
        commentContainer.setVisibility(View.VISIBLE);
        mDigContainer.setVisibility(View.GONE);
        mRvCommentImage.setVisibility(View.GONE);
        if (isReplyOther && !TextUtils.isEmpty(replyName)) {
            topicCommEdit.setHint(String.format(getString(R.string.hint_format_reply), replyName));
        }
    }

    private void showDigEdittext() {
        // Closes the editor and resets the whole draft: text, hint, photos, reply target, uploaded
        // ids and the upload dialog.
        inputFocus = false;
        UIUtil.hideSoftKeyboard(this, topicCommEdit);
        topicCommEdit.setText("");
        topicCommEdit.setHint(R.string.replay_input_alert);
        commentContainer.setVisibility(View.GONE);
        mDigContainer.setVisibility(View.VISIBLE);
        // Reset only when photos were added (size above 1): the list goes back to just the
        // placeholder with nine free slots.
        if (mCommentImageList.size() > 1) {
            mCommentImageList.clear();
            mCommentImageList.add(new ImageBean());
            mUsefulCommentPhotoCount = 9;
        }
        isReplyOther = false;
        pid = "";
        mCommentPicIds = "";
        upLoadPicDialog = null;

    }

    private boolean isLogin() {
        return UserInfoManager.isLogin(this);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PhotoSelectDialog.MY_PERMISSIONS_REQUEST_CALL_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } else {
                Toast.makeText(this, getString(R.string.camera_failed), Toast.LENGTH_SHORT).show();
            }
        }

    }


    public void registerObservable() {
        // Listens on bus code 2 for an ImageBean whose url names a photo to drop from the draft.
        // The first match is removed and a slot is freed. The placeholder comes back at index 0
        // when the list now starts with a real photo, as it does after nine photos were picked.
        RxBusV2.getInstance().toObservable(2, ImageBean.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object o) {
                ImageBean data = (ImageBean) o;
                String url = data.getImgUrl();
                for (ImageBean imageBean : mCommentImageList) {
                    if (url.equals(imageBean.getImgUrl())) {
                        mCommentImageList.remove(imageBean);
                        break;
                    }
                }
                mUsefulCommentPhotoCount++;
                if (!TextUtils.isEmpty(mCommentImageList.get(0).getImgUrl())) {
                    mCommentImageList.add(0, new ImageBean());
                }
                mCommentPhotoAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }


    @Override
    public void uploadSinglePic(boolean okResult, String picId) {
        if (okResult) {
            mCommentPicIds = mCommentPicIds + picId + ",";
            int len = mCommentImageList.size();
            if (currentPosition < (len - 1)) {
                currentPosition++;
                mPresenter.uploadSingleImg(mCommentImageList.get(currentPosition).getImgUrl());
                // getRealCurrentPosition + 1 is the 1-based count among real photos, so the dialog
                // shows 2 while position 2 uploads after a placeholder.
                upLoadPicDialog.setProgress(getRealCurrentPosition() + 1);
            } else if (currentPosition == (len - 1)) {
                currentPosition++;
                if (isReplyOther) {
                    mPresenter.replyOtherReply(pid, topicWebViewBean.getFid(), topicWebViewBean.getTid(), mCommentPicIds, getCommentKey());
                } else {
                    mPresenter.replyPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), mCommentPicIds);
                }
                upLoadPicDialog.setSendTopic(getString(R.string.dialog_publish_comment));
            }

        } else {
            // A failed upload leaves currentPosition on the failed photo so onResend retries that
            // photo.
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
            upLoadPicDialog.setReSendTopic(getString(R.string.dialog_publish_comment_failure));
            upLoadPicDialog.setPositiveButtonText(getString(R.string.try_again));
            upLoadPicDialog.showPopAtLocation(mSendCommentBtn, 0, 0, Gravity.CENTER);
        }
    }

    private void initUploadDialog() {
        // The dialog is sized for the real photo count without the placeholder, so placeholder
        // plus 3 gives 3; its width is three quarters of the screen.
        if (null == upLoadPicDialog) {
            int i;
            if (TextUtils.isEmpty(mCommentImageList.get(0).getImgUrl())) {

                i = mCommentImageList.size() - 1;
            } else {
                i = mCommentImageList.size();
            }
            int screenW = UIUtil.getWindowWidth(this);
            upLoadPicDialog = new UpLoadPicDialog(i, this, screenW * 3 / 4, -2);
            upLoadPicDialog.setOnReloadClickListener(this);
        }
    }

    private boolean checkCommentContent() {
        // A comment passes with text, with photos or with both; it is rejected only when the text
        // is blank and the list holds at most the placeholder.
        String commentKey = getCommentKey();
        boolean result = true;
        if (TextUtils.isEmpty(commentKey)) {
            if (mCommentImageList.size() <= 1) {
                ToastUtils.showToast(R.string.comment_can_not_null);
                result = false;
            }
        }
        return result;
    }

    private void doSendComment() {
        // Photos go first: the chain starts at index 1 when the placeholder leads and at 0
        // otherwise, and uploadSinglePic posts the reply after the last photo. Without photos the
        // reply is posted at once with empty ids.
        UIUtil.hideSoftKeyboard(this, topicCommEdit);
        // Clearing the dialog makes initUploadDialog build a new one sized for this send.
        upLoadPicDialog = null;
        mCommentPicIds = "";
        if (mCommentImageList.size() > 1) {
            showSendingComment();
            currentPosition = TextUtils.isEmpty(mCommentImageList.get(0).getImgUrl()) ? 1 : 0;
            mPresenter.uploadSingleImg(mCommentImageList.get(currentPosition).getImgUrl());
            initUploadDialog();
        } else {
            if (isReplyOther) {
                mPresenter.replyOtherReply(pid, topicWebViewBean.getFid(), topicWebViewBean.getTid(), mCommentPicIds, getCommentKey());
            } else {
                mPresenter.replyPost(topicWebViewBean.getFid(), homeTopicBean.getTid(), mCommentPicIds);
            }
        }
    }


    private int getRealCurrentPosition() {
        // Position among real photos: currentPosition 2 with a leading placeholder is real photo
        // 1.
        return TextUtils.isEmpty(mCommentImageList.get(0).getImgUrl()) ? currentPosition - 1 : currentPosition;
    }

    private static String toJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || (int) c == 0x2028 || (int) c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void getCurrentPageData() {
        if (!isAuthor) {
            getTopicDetail(mPage, "");
        } else {
            getTopicDetail(mPage, ((List<TopicCommentBean>) topicWebViewBean.getPostlist()).get(0).getAuthorid());
        }
    }

    class DealH5Handler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hasMore) {
            }
            if (msg.arg1 == DEAL_TOPIC_CONTENT) {
                if (null == msg.obj) {
                    return;
                }
                // Each full render also rebuilds the share board from the first contentList entry.
                topicContent.loadDataWithBaseURL(null, msg.obj.toString(), "text/html", "utf-8", null);
                initShareBorad();
            } else if (msg.arg1 == REPLACE_COMMENT_LIST) {
                // The old list is removed, the new page is added 200 ms later, and after another
                // 200 ms the view pages down and scrolls by 3/5 of the window height, for example
                // 1152 px on a 1920 px window.
                final String content = msg.obj.toString();
                LogUtil.eLog("content" + content);
                final String jsContent = toJsString(content);
                topicContent.post(new Runnable() {
                    @Override
                    public void run() {
                        topicContent.loadUrl("javascript: deleteCommentList('" + jsContent + "')");
                        mSvContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                topicContent.loadUrl("javascript: addComment('" + jsContent + "')");
                                mSvContent.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        topicContent.pageDown(true);
                                        int scrollH = (UIUtil.getWindowHeight(mSvContent.getContext()) * 3) / 5;
                                        mSvContent.scrollBy(0, scrollH);
                                    }
                                }, 200);
                            }
                        }, 200);

                    }
                });
            } else {
                final String content = msg.obj.toString();
                LogUtil.eLog("content" + content);
                final String jsContent = toJsString(content);
                topicContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only for a single new reply flagged in loadData; the flag is
                        // cleared before scrolling to the bottom.
                        if (mAddCommentDeal) {
                            topicContent.loadUrl("javascript: appendComment('" + jsContent + "')");
                            mAddCommentDeal = false;
                            mSvContent.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    topicContent.pageDown(true);
                                    mSvContent.fullScroll(ScrollView.FOCUS_DOWN);
                                    LogUtil.eLog("评论动态追加");
                                }
                            }, 200);
                        }
                    }
                });

            }

        }
    }

    public class AppInterface {
        /**
         * Page script calls these methods on a WebView background thread, so methods that touch
         * views switch to the UI thread with runOnUiThread.
         */
        private Activity mActivity;

        AppInterface(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void reSize(final float height) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //webview的高度为js获取到的高度乘以屏幕密度
                    topicContent.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                            (int) (height * getResources().getDisplayMetrics().density)));
                }
            });

        }

        @JavascriptInterface
        public void getUserPage(final String uid) {
            if (!UserInfoManager.isLogin(TopicDetailActivity.this)) {
                startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(uid) && !"0".equals(uid.trim())) {
                            StartActivityUtils.StartActivity(uid, TopicDetailActivity.this, PersonalCenterActivity.class);
                        } else {
                            Toast.makeText(TopicDetailActivity.this, R.string.tip_ta_has_not_personal_center, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }

        @JavascriptInterface
        public void followEvent(String uid) {
            if (!UserInfoManager.isLogin(TopicDetailActivity.this)) {
                startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            } else {
                if (isFriend) {
                    mPresenter.deleteFriend(uid);
                } else {
                    mPresenter.addFreind(uid);
                }
            }

        }

        @JavascriptInterface
        public void goToChannelDetail(String tagId) {
            StartActivityUtils.StartActivity(tagId, TopicDetailActivity.this, QuanziDetailActivityV2.class);
        }

        @JavascriptInterface
        public void goToPlateDetail(String tagId) {

        }

        @JavascriptInterface
        public void goThread(String tid) {
            HomeTopicBean homeTopicBean = new HomeTopicBean();
            homeTopicBean.setTid(tid);
            StartActivityUtils.StartActivity(homeTopicBean, TopicDetailActivity.this, TopicDetailActivity.class);
        }

        @JavascriptInterface
        public void comment(final String pid, String name) {
            if (!UserInfoManager.isLogin(TopicDetailActivity.this)) {
                startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            } else {
                isReplyOther = true;
                replyName = name;
                TopicDetailActivity.this.pid = pid;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCommentEdittext();

                    }
                });
            }
        }

        @JavascriptInterface
        public void more(final String pid) {
            if (!UserInfoManager.isLogin(TopicDetailActivity.this)) {
                startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            } else {
                initBottomDigPop(pid);
                mTopicDetailCommentDialog.show(getSupportFragmentManager(), "more");
            }

        }

        @JavascriptInterface
        public void postReward(final String tid) {
            if (isLogin()) {
                MobclickAgent.onEvent(TopicDetailActivity.this, "topic_money");
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj_data", TopicDetailActivity.this.topicWebViewBean);
                StartActivityUtils.StartActivity(bundle, TopicDetailActivity.this, RewardActivity.class);
            }
        }

        @JavascriptInterface
        public void postAddress(String lat, String lnt) {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", lat);
            bundle.putString("longitude", lnt);
            StartActivityUtils.StartActivity(bundle, TopicDetailActivity.this, LocationDisplayActivity.class);
        }

        @JavascriptInterface
        public void OpenImage(String index) {
        }

        @JavascriptInterface
        public void allImage(String[] list, String index) {
            if (null != list && list.length > 0) {
                List<ImageBean> imageBeen = new ArrayList<>();
                for (String src : list) {
                    ImageBean bean = new ImageBean();
                    bean.setImgUrl(src);
                    imageBeen.add(bean);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_data", (Serializable) imageBeen);
                bundle.putInt("image_index", Integer.parseInt(index));
                bundle.putString("all_pic", "all_pic");
                bundle.putString("delete_or_save", "save_pic");
                StartActivityUtils.StartActivity(bundle, TopicDetailActivity.this, ImageWatcher.class);
            }
        }

        @JavascriptInterface
        public void allImage(String[] list) {

        }

        @JavascriptInterface
        public void inputFocus() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDigContainer.setVisibility(View.GONE);
                    topicContent.loadUrl("javascript: scrollTo('pageInput')");
                    topicContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputFocus = true;
                        }
                    }, 500);
                }
            });
        }

        @JavascriptInterface
        public void scroll(final String zero, String offest) {
            int top = 0;
            try {
                top = Integer.parseInt(offest);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                final int finalTop = top;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (("0").equals(zero)) {
                            showDigEdittext();
                        }
                        mSvContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (finalTop > 0) {
                                    int top = UIUtil.dip2px(TopicDetailActivity.this, finalTop);
                                    mSvContent.scrollTo(0, top);
                                }
                            }
                        }, 200);

                    }
                });

            }
        }

        @JavascriptInterface
        public void pushTieZiDetail(String tid) {
            goThread(tid);
        }

        @JavascriptInterface
        public void pushLiveDetail(String liveId) {
            StartActivityUtils.openLiveRoom(mActivity,liveId);

        }
    }

}
