/*
 * Shows one forum thread inside a web view, with a bottom bar for likes, comment count and
 * sharing, an inline comment box, and a toolbar carrying a page picker and a collect button.
 * initIntent reads the thread id and a cached bean from the arguments. initView then wraps the web
 * view in a ThreadDetailHelper, passes this fragment to it and starts the load. The
 * ThreadContact.View methods (setreplyBox, setPage, setSharedata, reply, updateTitle and others)
 * fill the UI when they are called. User actions go either to the helper (like, page jump,
 * refresh) or to the presenter (collect, send comment), and presenter results return through
 * refreshCollectState and sendCommentResult. mTopicBean is shared by these handlers and holds the
 * favorite and like flags as "1"/"0" strings.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.denounce.DenounceActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment.CommentActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.widget.TopicWebView;
import com.fenrerix.spicycommunity.widget.popupwindow.BindPhoneWarnDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.ThreadDetailPagePopupWindow;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Most user actions pass through canDoNextByUser first, so a logged-out user is sent to login and
 * a user without a phone gets the bind prompt instead.
 */
public class ThreadDetailFragment extends BaseFragment<ThreadDetailPresenter> implements ThreadContact.View {

    /**
     * Bound to the SwipeToLoadLayout target id, so a pull-to-refresh gesture starts on this web
     * view.
     */
    @BindView(R.id.swipe_target)
    TopicWebView mWvView;

    /**
     * Built in initView, so the lifecycle callbacks and click handlers that use it rely on
     * initView having run first.
     */
    private ThreadDetailHelper mWvHelper;

    @BindView(R.id.dig_container)
    LinearLayout mDigContainer;
    @BindView(R.id.topic_comm_edit)
    EditText mEtInput;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Has no ButterKnife binding because it sits in the toolbar layout; initDefaultToolBar looks
     * it up instead.
     */
    ImageView mIvCollect;
    @BindView(R.id.view_shadow)
    View mShadow;//阴影视图
    @BindView(R.id.tv_comment_view)
    TextView mTvCommentView;
    @BindView(R.id.comment_container)
    LinearLayout mLlInputContainer;
    @BindView(R.id.send_comment_btn)
    TextView mTvSend;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Created on the first setPage call; until then, tapping the title does nothing.
     */
    private ThreadDetailPagePopupWindow mPageDialog;
    private BindPhoneWarnDialog mBindWarnDialog;

    private String replyName;//回复的人名
    private String mPid;//回复的帖子pid

    /**
     * Stays null until setSharedata runs, and whatever value it holds at tap time is what the
     * share board receives.
     */
    private UMShareBoard.ShareBean mShareBean;

    /**
     * The flags favors and digest (the user's own like) are stored as "1" or "0". Other handlers
     * compare against "1" to decide the current state.
     */
    private HomeTopicBean mTopicBean;

    /**
     * The "tid" argument sets it first, and the bean's tid overrides it when a bean is passed.
     */
    private String mTid;

    /**
     * Built on the first showShareBoard call and reused afterwards; refreshCollectState keeps its
     * collect state in sync.
     */
    private UMShareBoard umShareBoard;

    @Override
    public String getPageChineseName() {
        return null;
    }

    /**
     * The bundle is read in initIntent under the keys "tid" and "obj_data".
     */
    public static ThreadDetailFragment newInstance(Bundle bundle) {
        ThreadDetailFragment fragment = new ThreadDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_thread_detail;
    }

    @Override
    protected ThreadDetailPresenter setPresenter() {
        return new ThreadDetailPresenter(this, getContext());
    }

    @Override
    protected int getToolBarLayout() {
        return R.layout.toolbar_thread_detail;
    }

    /**
     * Wires the toolbar: the back text finishes the activity, the right icon opens the share
     * board, the title opens the page picker, and the collect icon toggles the favorite.
     */
    @Override
    protected void initDefaultToolBar(final View toolBarContainer) {
        right_img1 = (ImageView) toolBarContainer.findViewById(R.id.right_img1);
        left_text1 = (TextView) toolBarContainer.findViewById(R.id.left_text1);
        center_text = (TextView) toolBarContainer.findViewById(R.id.center_text);
        mIvCollect = (ImageView) toolBarContainer.findViewById(R.id.iv_collect);

        right_img1.setImageResource(R.mipmap.icon_share_collapse);
        left_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        right_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBoard(mShareBean);
            }
        });
        center_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only once the picker exists and is not already showing. The shadow and the
                // up arrow set here are undone by the dismiss listener installed in setPage.
                if (mPageDialog != null && !mPageDialog.isShowing()) {
                    mShadow.setVisibility(View.VISIBLE);
                    center_text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.mipmap.ic_forum_detail_drop_up), null);
                    mPageDialog.showPopAsDropDown(v, 0, 0, Gravity.BOTTOM);
                }
            }
        });
        mIvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a login but no bound phone. The icon stays disabled until
                // refreshCollectState re-enables it, which blocks repeat requests. The presenter
                // is told whether the thread is currently collected.
                if (canDoNextByUser(false)){
                    mIvCollect.setEnabled(false);
                    mPresenter.changeCollectSate(mTid, "1".equals(mTopicBean.getFavors()));
                }
            }
        });
    }

    @Override
    protected void initIntent() {
        // Example: tid "5" plus a bean whose tid is "7" gives mTid "7". Without a bean, an empty
        // HomeTopicBean is created so later getFid and getFavors calls have an object. With no
        // arguments at all, both fields stay null.
        if (getArguments() != null) {
            mTid = getArguments().getString("tid");
            mTopicBean = (HomeTopicBean) getArguments().getSerializable("obj_data");
            if (mTopicBean != null) {
                mTid = mTopicBean.getTid();
            } else {
                mTopicBean = new HomeTopicBean();
            }
        }
    }

    @Override
    protected void initView(View bodyContainer) {
        // The helper receives the web view, the activity and a MobilPhoneCall built on them, and
        // setCommonView hands it this fragment. Pull-to-refresh is enabled and load-more is
        // disabled.
        mWvHelper = new ThreadDetailHelper(mWvView, getActivity(), new MobilPhoneCall(getActivity(), mWvView, this));
        mWvHelper.setCommonView(this);
        showProgress();
        loadThread();
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWvHelper.refresh();
            }
        });
    }

    @OnClick({R.id.send_comment_btn, R.id.tv_cancel, R.id.tv_comment_view, R.id.fl_like,
            R.id.fl_comment, R.id.iv_share,R.id.iv_comment, R.id.tv_comment_with_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_with_image:
                // Moves the draft, trimmed, to CommentActivity for a comment with images, then
                // clears the inline box. An empty draft leaves the content unset.
                SendCommentBean sendCommentBean = new SendCommentBean();
                sendCommentBean.setTid(mTid);
                sendCommentBean.setFid(mTopicBean.getFid());
                if (!TextUtils.isEmpty(mEtInput.getText())) {
                    sendCommentBean.setContent(mEtInput.getText().toString().trim());
                }
                StartActivityUtils.StartActivity(sendCommentBean, getActivity(), CommentActivity.class);
                resetCommentView();
                break;
            case R.id.send_comment_btn:
                // Sending needs a login, a bound phone and non-empty input.
                if (canDoNextByUser(true)&&!TextUtils.isEmpty(mEtInput.getText())){
                    doSendComment();
                }
                break;
            case R.id.tv_cancel:
                resetCommentView();
                break;
            case R.id.iv_comment:
            case R.id.tv_comment_view:
                // Clears any reply target from a previous floor reply, so the new comment goes to
                // the thread and keeps the default hint.
                if (canDoNextByUser(true)) {
                    replyName = "";
                    mPid = "";
                    showCommentEdittext();
                }
                break;
            case R.id.fl_like:
                // Sends no like when digest is already "1" (the user's own like, as setreplyBox
                // stores it), so the same user cannot like twice.
                if (canDoNextByUser(false) && !"1".equals(mTopicBean.getDigest())) {
                    mWvHelper.zan();
                }
                break;
            case R.id.fl_comment:
                // Hands the jump to the replies to the helper, with no login check.
                mWvHelper.jumpreplybox();
                break;
            case R.id.iv_share:
                showShareBoard(mShareBean);
                break;
        }
    }

    /**
     * mPid is empty for a comment on the thread and holds a floor's pid when replying to that
     * floor. The outcome comes back in sendCommentResult.
     */
    private void doSendComment() {
        UIUtil.hideSoftKeyboard(getContext(), mEtInput);
        SendCommentBean commentBean = new SendCommentBean();
        commentBean.setFid(mTopicBean.getFid());
        commentBean.setTid(mTid);
        commentBean.setPid(mPid);
        commentBean.setContent(mEtInput.getText().toString().trim());
        mPresenter.sendComment(commentBean);
    }

    @Override
    protected void initListener() {
        // Losing focus discards the draft, because resetCommentView clears the text.
        mEtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    resetCommentView();
                }
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Greys the send label while the input is empty and darkens it once text exists,
                // matching the non-empty check on send.
                if (TextUtils.isEmpty(mEtInput.getText())) {
                    mTvSend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_999));
                } else {
                    mTvSend.setTextColor(ContextCompat.getColor(getContext(), R.color.textcolor_333333));
                }
            }
        });
        // Tapping linearLayout closes the comment box.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCommentView();
            }
        });
        mWvView.setOnScrollChangedCallback(new TopicWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                // Scrolls within 10 px either way count as jitter and are ignored. Example: dy 5
                // keeps the box open, dy -12 closes it. Nothing happens while the box is hidden.
                if ((dy < -10 || dy > 10) && mLlInputContainer.getVisibility() == View.VISIBLE) {
                    resetCommentView();
                }
            }
        });
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    /**
     * 显示评论框
     */
    private void showCommentEdittext() {
        // The input is made focusable and focused before the keyboard is shown. The like bar is
        // hidden while the box is open.
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        mEtInput.findFocus();
        UIUtil.showSoftKeyborad(getContext(), mEtInput);
        mLlInputContainer.setVisibility(View.VISIBLE);
        mDigContainer.setVisibility(View.GONE);
        // The "reply to" hint appears only when a floor pid is set, as reply(1, ...) sets it.
        if (!TextUtils.isEmpty(mPid)) {
            mEtInput.setHint(String.format(getString(R.string.hint_format_reply), replyName));
        }
    }

    /**
     * 重置评论输入框
     */
    private void resetCommentView() {
        // Called from cancel, focus loss, scrolling, tapping linearLayout, image comment and a
        // successful send. Each of these drops both the draft and the reply target.
        UIUtil.hideSoftKeyboard(getContext(), mEtInput);
        mEtInput.setText("");
        mEtInput.setHint(R.string.replay_input_alert);
        mLlInputContainer.setVisibility(View.GONE);
        mDigContainer.setVisibility(View.VISIBLE);
        replyName = "";
        mPid = "";
    }

    @Override
    public void onRefresh() {
        // Reached from the share board's refresh item as well as the base class, and reloads
        // through the helper.
        super.onRefresh();
        mWvHelper.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, resume and destroy are forwarded to the helper so it follows the fragment's
        // lifecycle.
        mWvHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvHelper.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWvHelper.onDetory();
    }

    @Override
    public void refreshCollectState(final boolean collectState) {
        // Posting to the UI thread keeps view updates on the main thread, whichever thread calls
        // this. It re-enables the collect icon disabled by its click handler and stores the flag
        // that later clicks read.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvCollect.setEnabled(true);
                mTopicBean.setFavors(collectState?"1":"0");
                mIvCollect.setImageResource(collectState ?
                        R.mipmap.details_collect_high : R.mipmap.details_collect_normal);
                // 同时刷新分享弹层的收藏状态
                if (umShareBoard != null) {
                    umShareBoard.refreshCollectState(collectState);
                }
            }
        });
    }

    @Override
    public void loadThread() {
        mWvHelper.loadThread(mTid);
    }

    @Override
    public void setreplyBox(String pingcount, boolean myping, String reply, boolean isfav) {
        // A count that is empty or "0" is hidden. Example: reply "12" shows "12", and reply "0"
        // hides the comment count.
        mDigContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(reply) || "0".equals(reply)) {
            mTvCommentCount.setVisibility(View.GONE);
        } else {
            mTvCommentCount.setText(reply);
            mTvCommentCount.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(pingcount) || "0".equals(pingcount)) {
            mTvLikeCount.setVisibility(View.GONE);
        } else {
            mTvLikeCount.setText(pingcount);
            mTvLikeCount.setVisibility(View.VISIBLE);
        }
        // Stores the states so the like and collect handlers can read them later. Favorite display
        // is routed through refreshCollectState so the share board matches.
        mTopicBean.setFavors(isfav?"1":"0");
        mTopicBean.setDigest(myping?"1":"0");
        mTopicBean.setReplies(reply);
        refreshCollectState(isfav);
        mIvLike.setImageResource(myping ? R.mipmap.ic_forum_like_selected : R.mipmap.ic_forum_like_unselected);
    }

    @Override
    public void setPage(int page, int allcount) {
        // A zero total becomes 1, so the title reads "1/1" and the picker has one entry.
        if (allcount == 0) {
            allcount = 1;
        }

        center_text.setText(page + "/" + allcount);
        center_text.setVisibility(View.VISIBLE);

        // Treats setPage as the end of a pull refresh and stops the spinner.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        // The first call builds the page list 1..allcount (allcount 3 gives [1, 2, 3]). Later
        // calls only update the selection and total through refreshSelect.
        if (mPageDialog == null) {
            List<Integer> data = new ArrayList<>();
            for (int i = 1; i <= allcount; i++) {
                data.add(i);
            }
            mPageDialog = new ThreadDetailPagePopupWindow(data, getActivity(), page);
            mPageDialog.setPageSelectListener(new ThreadDetailPagePopupWindow.onPageSelectListener() {
                @Override
                public void selectPage(int page) {
                    mWvHelper.jumpPage(page);
                }
            });
            mPageDialog.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {
                    mShadow.setVisibility(View.GONE);
                    center_text.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(getContext(), R.mipmap.ic_forum_detail_drop_down), null);
                }
            });
        } else {
            mPageDialog.refreshSelect(page, allcount);
        }
    }


    @Override
    public void setSharedata(UMShareBoard.ShareBean sharedata) {
        mShareBean = sharedata;
    }

    @Override
    public void saveFontsize(int fontLevel) {

    }

    /**
     * Type 1 opens the inline box, whose hint names the user. Any other type opens CommentActivity
     * with the floor pid and name. replyName and mPid are set first so either path can use them.
     */
    @Override
    public void reply(int type, String pid, String userName) {
        replyName = userName;
        mPid = pid;
        if (type == 1) {
            showCommentEdittext();//回复楼层
        } else {
            SendCommentBean sendCommentBean = new SendCommentBean();
            sendCommentBean.setTid(mTid);
            sendCommentBean.setFid(mTopicBean.getFid());
            sendCommentBean.setPid(pid);
            sendCommentBean.setReplyName(userName);
            StartActivityUtils.StartActivity(sendCommentBean, getContext(), CommentActivity.class);
        }
    }


    @Override
    public void showShareBoard(UMShareBoard.ShareBean bean) {
        if (umShareBoard == null) {
            umShareBoard = new UMShareBoard(bean,getActivity());
            umShareBoard.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {
                    ((ThreadDetailActivity)getActivity()).hideShadow();
                }
            });
            umShareBoard.refreshCollectState("1".equals(mTopicBean.getFavors()));
            umShareBoard.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_refresh:
                            onRefresh();
                            break;
                        case R.id.tv_collect:
                            umShareBoard.dismiss();
                            mIvCollect.performClick();
                            break;
                        case R.id.tv_denounce:
                            umShareBoard.dismiss();
                            // The report screen receives the thread id as both "string_data" and
                            // "tid", with type "thread".
                            if (canDoNextByUser(false)){
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "thread");
                                bundle.putString("string_data", mTid);
                                bundle.putString("tid", mTid);
                                StartActivityUtils.StartActivity(bundle, getActivity(), DenounceActivity.class);
                            }

                            break;
                    }
                }
            });
        }else{
            umShareBoard.setShareBean(bean);
        }
        ((ThreadDetailActivity)getActivity()).showShadow();
        umShareBoard.showPopAtLocation(mDigContainer, 0, 0, Gravity.BOTTOM);
    }

    /**
     * Same report launch as the share board's, but the reply id goes in "string_data".
     */
    @Override
    public void showDenounceDialog(String type, String tid, String rid) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("string_data", rid);
        bundle.putString("tid", tid);
        StartActivityUtils.StartActivity(bundle, getActivity(), DenounceActivity.class);
    }

    @Override
    public void sendCommentResult(boolean success, String message) {
        // A failed send keeps the draft for retrying. The toast shows the returned message, or a
        // default success or failure text when that message is empty.
        if (success) {
            resetCommentView();
        }
        ToastUtils.showToast(TextUtils.isEmpty(message)?getString(success?R.string.comment_success:R.string.comment_failure):message);
    }

    @Override
    public void font() {
        // Skipped while detached, because the stored font level needs a context.
        if (getContext() != null) {
            mWvHelper.fontsize(AppConfigManager.getDetailFont(getContext()));
        }
    }

    @Override
    public WebView getWebView() {
        return mWvView;
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The dialog is built on the first call and reused. Its dismiss listener clears the activity
     * shadow that both branches show.
     */
    private void showBindPhoneDialog() {
        if (mBindWarnDialog != null) {
            ((ThreadDetailActivity)getActivity()).showShadow();
            mBindWarnDialog.showPopAtLocation(mDigContainer, 0, 0, Gravity.CENTER);
        } else {
            mBindWarnDialog = new BindPhoneWarnDialog(getActivity());
            mBindWarnDialog.setContentText(getString(R.string.warn_bind_phone_comment));
            mBindWarnDialog.setOnDismissDialogListener(new BasePopupWindow.OnDismissDialogListener() {
                @Override
                public void onDismiss() {
                    ((ThreadDetailActivity) getActivity()).hideShadow();
                }
            });
            ((ThreadDetailActivity)getActivity()).showShadow();
            mBindWarnDialog.showPopAtLocation(mDigContainer, 0, 0, Gravity.CENTER);
        }
    }

    /**
     * 是否可以进行下个主要操作
     *
     * @param isBindPhone 是否需要校验已绑定手机
     * @return 是否可以进行下个操作 : true 可以 ; false 不可以
     */
    private boolean canDoNextByUser(boolean isBindPhone) {
        // Without a user, starts login for a result, marked with FROM_THREAD_DETAIL, and returns
        // false. With a user but no phone when one is required, shows the bind prompt and returns
        // false. Otherwise returns true. onActivityResult only calls super, so the action is not
        // retried after login.
        boolean canDoNext = false;
        UserBean userBean = UserInfoManager.getUserInfo(getContext());
        if (userBean == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", FROM_THREAD_DETAIL);
            Intent intent = new Intent(getContext(), LoginByAccountActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        } else {
            if (isBindPhone && TextUtils.isEmpty(userBean.getPhone())) {
                showBindPhoneDialog();
            } else {
                canDoNext = true;
            }
        }
        return canDoNext;
    }

    /**
     * Sent to the login screen under "int_data" so it can tell the request came from here.
     */
    public static final int FROM_THREAD_DETAIL = 9999;
    public static final int REQUEST_CODE_LOGIN = 1;

    @Override
    protected boolean showToolBarDivider() {
        return true;
    }


    @Override
    public void updateTitle(String title) {
        // Shares center_text with setPage, so whichever of the two is called last sets what is
        // shown.
        center_text.setText(title);
    }

    @Override
    public void showTitleShareView(boolean show) {
        // Shows or hides the toolbar share icon.
        right_img1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
