/*
 * Shows one channel: a header with icon, name, post and reply counts, description, clickable
 * moderator names and a follow button, above two tabs of posts that can be refreshed and paged.
 * The activity starts requests through ChannelDetailPresenter and gets results back through the
 * IChannelDetailView callbacks, which fill the header or pass lists to the two
 * ChannelDetailFragmentV2 tabs. Tab position 0 holds type 1 and is paged by mCurrentPagePost;
 * position 1 holds type 0 and is paged by mCurrentPageReply. Page counters move before a request
 * and step back when it fails, and the follow state is kept in isAttention and favid.
 */
package com.fenrerix.spicycommunity.projcode.channel.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.TViewPagerFragmentAdapter;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailInfoBean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelTopPostBean;
import com.fenrerix.spicycommunity.projcode.channel.presenter.ChannelDetailPresenter;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailActivityV2 extends BaseActivity<ChannelDetailPresenter> implements IChannelDetailView, ChannelDetailFragmentV2.OnArrive {

    @BindView(R.id.posts_detail_im_titleimg)
    ImageView       postsDetailImTitleimg;
    @BindView(R.id.quanzi_floatbar)
    ImageView       quanziFloatbar;
    @BindView(R.id.posts_detail_tv_title)
    TextView        postsDetailTvTitle;
    @BindView(R.id.posts_detail_tv_postnum)
    TextView        postsDetailTvPostnum;
    @BindView(R.id.posts_detail_tv_membernum)
    TextView        postsDetailTvMembernum;
    @BindView(R.id.posts_detail_tv_attention)
    TextView        postsDetailTvAttention;
    @BindView(R.id.posts_detail_tv_description)
    TextView        postsDetailTvDescription;
    @BindView(R.id.posts_detail_tv_creator)
    TextView        postsDetailTvCreator;
    @BindView(R.id.posts_detail_tv_contact)
    TextView        postsDetailTvContact;
    @BindView(R.id.TLinearLayout_PagerIndictor)
    SmartTabLayout  postsDetailSmartlayout;
    @BindView(R.id.TLinearLayout_Pager)
    TViewPager      postsDetailViewpager;
    @BindView(R.id.posts_detail_ll_attention)
    LinearLayout    mPostsDetailLlAttention;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Indexed by tab position in the same order as title; every callback that casts an entry to
     * ChannelDetailFragmentV2 relies on initFragments having filled it.
     */
    private List<TBaseFragment> fragments = new ArrayList<>();
    private List<String>        title = new ArrayList<>();
    /**
     * Id sent when the user stops following; it comes from the intent and is replaced by the one a
     * successful follow returns.
     */
    private String favid;
    /**
     * True while the user follows the channel; it sets the look of the follow button and decides
     * which request a tap on it sends.
     */
    private boolean isAttention;
    /**
     * Makes only the first tab change start a load; after that, switching tabs sends no request.
     */
    private boolean isFirstTo = true;
    private boolean isFirst = true;
    private int mCurrentPageReply = 1;//最新回复
    private int mCurrentPagePost = 1;//最近发表
    /**
     * Type of the tab on screen, 1 for position 0 and 0 for position 1; refresh, load more and
     * failure handling all act on this type.
     */
    private int  mCurrentType            = 1;
    private String mTagId;
    private String mPlateName;
    /**
     * Tab list types given to the fragments and, as the same numbers, to getChannelInfo: LAST_POST
     * for position 0 and REPLY for position 1.
     */
    public static final int REPLY=0;
    public static final int LAST_POST=1;

    /**
     * Tab that the empty-state calls address; only onPageSelected changes it.
     */
    private int mCurrentPositon = 0;//默认的第一页

    @Override
    protected int getBodyLayout() {
        return R.layout.cp_activity_posts_detail;
    }

    @Override
    protected ChannelDetailPresenter setPresenter() {
        return new ChannelDetailPresenter(this, this);
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle intent) {
        // Channel id and name use the keys string_data and string_name, the same keys this screen
        // uses to pass them on to SendTopicActivity; favid becomes an empty string when the intent
        // lacks it.
        mTagId = intent.getString("string_data");
        mPlateName = intent.getString("string_name");
        favid = intent.getString("favid","");
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected String setRightTitle() {
        return "+ 发布";
    }

    @Override
    public void leftImg1Click(View view) {
        // Returns the current follow state as isCollection with RESULT_OK, so a screen that opened
        // this one for a result can see whether the user followed or left the channel.
        Intent intent = new Intent();
        intent.putExtra("isCollection",isAttention);
        setResult(RESULT_OK,intent);
    }

    @Override
    protected void initView() {
        //设置其他不需要显示的控件
        quanziFloatbar.setVisibility(View.GONE);
        //更改按钮样式为添加 帖子
        getRight_text1().setBackgroundResource(R.drawable.topic_replies_views_bg);
        getRight_text1().setTextColor(getResources().getColor(R.color.backgroud_white));
        getRight_text1().setGravity(Gravity.CENTER);
        // The cast requires the right text view's parent to give it margin layout params; the
        // margins are pixels, in the order left, top, right, bottom.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getRight_text1().getLayoutParams();
        lp.setMargins(10,30,10,30);
        getRight_text1().setLayoutParams(lp);
        getRight_text1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login instead of the post editor; onClick applies the
                // same check to the floating bar.
                if (!UserInfoManager
                        .isLogin(ChannelDetailActivityV2.this)) {
                    StartActivityUtils.StartActivity(ChannelDetailActivityV2.this, LoginActivity.class);
                } else {
                    Intent send = new Intent(ChannelDetailActivityV2.this, SendTopicActivity.class);
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("string_data", mTagId);
                    sendBundle.putCharSequence("string_name", mPlateName);
                    send.putExtras(sendBundle);
                    ChannelDetailActivityV2.this.startActivity(send);
                }
            }
        });
        right_img1.setVisibility(View.GONE);

        //上拉加载
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        //初始化网络请求
        mPresenter.getChannelInfo(mTagId,mCurrentPagePost, 1);
        mPresenter.getTopPost(mTagId);
        initFragments();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout(){
        return swipeToLoadLayout;
    }

    @Override
    protected void initListener() {
        postsDetailSmartlayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position picks the type, 0 giving type 1 and 1 giving type 0, which matches
                // the order in which initFragments adds the fragments.
                mCurrentPositon = position;
                if (position == 0) {
                    mCurrentType = 1;
                } else
                    mCurrentType = 0;

                // The first tab change loads the newly shown list once; isFirstTo then stays
                // false.
                if (isFirstTo) {
                    isFirstTo = false;
                    mCurrentPagePost = 1;
                    getPostList(mCurrentType);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.quanzi_floatbar, R.id.posts_detail_tv_contact, R.id.posts_detail_ll_attention})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.quanzi_floatbar:
                if (!UserInfoManager.isLogin(this)) {
                    StartActivityUtils.StartActivity(this, LoginActivity.class);
                } else {
                    Intent send = new Intent(this, SendTopicActivity.class);
                    Bundle sendBundle = new Bundle();
                    sendBundle.putString("string_data", mTagId);
                    sendBundle.putCharSequence("string_name", mPlateName);
                    send.putExtras(sendBundle);
                    this.startActivity(send);
                }

                break;
            case R.id.posts_detail_ll_attention:
                if (!UserInfoManager.isLogin(this)) {
                    StartActivityUtils
                            .StartActivity(this,
                                    LoginActivity.class);
                } else {
                    // When followed, the tap sends favid to cancel; otherwise it sends the channel
                    // id to follow. The loading dialog stays up until attention or quitQuanzi
                    // dismisses it.
                    if (isAttention) {
                        mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                        mPresenter.cancelCollectionChannel(favid);
                    } else {
                        mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                        mPresenter.collectionChannel(mTagId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String setLeftTitle() {
        return " ";
    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    @Override
    protected int setRightImage() {
        return R.mipmap.big_circle_share;
    }

    @Override
    public void onFirst(boolean first) {

    }

    @Override
    public void onLase(boolean last) {
        //通过设置false和true 来关闭和开启加载更多
        if (swipeToLoadLayout != null)
            swipeToLoadLayout.setLoadMoreEnabled(last);
        Log.e("ChannelDetailActivityV2", "onLase: "+last );
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the top posts and restarts only the shown tab at page 1; the
        // other tab keeps its counter.
        if (swipeToLoadLayout != null) {
            mPresenter.getTopPost(mTagId);
            if (mCurrentType==0) {
                mCurrentPageReply = 1;
            } else if(mCurrentType==1){
                mCurrentPagePost = 1;
            }
            getPostList(mCurrentType);
        }
    }

    /**
     * 加载更多，加载当前类型
     */
    @Override
    public void onLoadMore() {
        // The counter moves before the request and showLoadFailMsg steps it back on failure.
        // Example: the reply tab on page 2 asks for page 3, and a failure returns the counter to
        // 2.
        if (swipeToLoadLayout != null) {
            if (mCurrentType==0) {
                mCurrentPageReply++;
            } else if(mCurrentType==1){
                mCurrentPagePost ++;
            }
            getPostList(mCurrentType);
        }
    }

    protected void initFragments() {
        // Builds the two tabs in a fixed order that every position-to-type mapping here depends
        // on: position 0 is LAST_POST under 最新发布, position 1 is REPLY under 最近回复.
        title.add("最新发布");
        title.add("最近回复");
        // With two pages, a limit of 2 keeps both fragments alive, so lists and top posts can be
        // handed to the hidden tab too.
        postsDetailViewpager.setOffscreenPageLimit(title.size());
        fragments.add(new ChannelDetailFragmentV2().getInstance(LAST_POST));
        fragments.add(new ChannelDetailFragmentV2().getInstance(REPLY));

        postsDetailViewpager.setAdapter(new TViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, title));
        postsDetailSmartlayout.setViewPager(postsDetailViewpager);
    }

    @Override
    public void showChannelInfo(ChannelDetailInfoBean channelDetailInfoBean) {
        LogUtil.eLog("getIsfav"+channelDetailInfoBean.getIsfav());
        // Any nonzero isfav counts as followed, and initAttention redraws the button to match.
        isAttention = channelDetailInfoBean.getIsfav()!=0;
        LogUtil.eLog("getIsfav"+isAttention);
        initAttention();
        left_text1.setText(channelDetailInfoBean.getName());
        postsDetailTvTitle.setText(channelDetailInfoBean.getName());
        postsDetailTvPostnum.setText("发帖：" + channelDetailInfoBean.getThreads());
        postsDetailTvMembernum.setText("回帖数量：" + channelDetailInfoBean.getPosts());
        GlideUtils.disPlayNormalImage(channelDetailInfoBean.getIcon(), postsDetailImTitleimg,this);
        String dec = channelDetailInfoBean.getDesciption();
        // A null or empty description is replaced by a fixed placeholder text.
        if(TextUtils.isEmpty(dec)) dec = "版主很懒，什么也没留下";
        final List<ChannelDetailInfoBean.ChannelUser> moderators = channelDetailInfoBean.getChannelUser();
        postsDetailTvDescription.setText("简介："+dec);
        // LinkMovementMethod lets the ClickableSpans on the moderator names receive taps.
        postsDetailTvCreator.setMovementMethod(LinkMovementMethod.getInstance());
        postsDetailTvCreator.setText(getCreaterSpaned(moderators));
    }

    @Override
    public void showChannelPostList(List<HomeTopicBean> homeTopicBeanList, int target) {
        // The list goes to the tab of the type it was asked for: type 1 is position 0 and type 0
        // position 1, as in onPageSelected.
        int position = target == 1 ? 0 : 1;
        // Stops the refresh and load-more indicators before the list reaches the fragment.
        stopLoading();
        ((ChannelDetailFragmentV2)fragments.get(position)).setEmptyState(3,"");
        // The HomeTopicBean list is copied into the List<Bean> the fragment takes, and it is sent
        // with the page counter of that tab's type.
        List<Bean> dataToFragment = new ArrayList<>();
        dataToFragment.addAll(homeTopicBeanList);

        ((ChannelDetailFragmentV2)fragments.get(position))
                .refreshDataFromActivity(
                        position ==0? mCurrentPagePost :mCurrentPageReply,dataToFragment);
    }

    @Override
    public void showTopPost(List<ChannelTopPostBean> topPostBeanList) {
        // Both tabs receive the same top-post list.
        List<Bean> dataToFragment = new ArrayList<>();
        dataToFragment.addAll(topPostBeanList);
        ((ChannelDetailFragmentV2)fragments.get(0))
                .addTopPost(dataToFragment);
        ((ChannelDetailFragmentV2)fragments.get(1))
                .addTopPost(dataToFragment);
    }

    @Override
    public void attention(boolean isSuccess,String favid) {
        if(isSuccess){
            this.favid = favid;
            isAttention = isSuccess;
            RxBusV2.getInstance().post(2021,"attention");
            initAttention();
        }else{
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
        mLoadingDialog.dismiss();
    }

    @Override
    public void quitQuanzi(boolean isSuccess) {
        // In the success branch isAttention becomes false; otherwise this mirrors attention,
        // posting quitQuanzi under the same code.
        if(isSuccess){
            isAttention = !isSuccess;
            initAttention();
            RxBusV2.getInstance().post(2021,"quitQuanzi");
        }else{
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
        mLoadingDialog.dismiss();
    }

    @Override
    public void showLoadFailMsg() {
        // A failed later page steps its counter back, so the next load more asks for the same page
        // again; a failed first page puts the shown tab in state 2 instead. Example: the post tab
        // fails at page 4 and goes back to 3, while at page 1 the counter stays and the tab
        // changes state.
        super.showLoadFailMsg();
        if (mCurrentType==0) {
            if (mCurrentPageReply>1) {
                mCurrentPageReply--;
            }else{
                ((ChannelDetailFragmentV2)fragments.get(mCurrentPositon)).setEmptyState(2,"");
            }
        } else if (mCurrentType==1) {
            if (mCurrentPagePost>1) {
                mCurrentPagePost--;
            }else{
                ((ChannelDetailFragmentV2)fragments.get(mCurrentPositon)).setEmptyState(2,"");
            }
        }
    }

    @Override
    public void showNoData() {
        super.showNoData();
        ((ChannelDetailFragmentV2)fragments.get(mCurrentPositon)).setEmptyState(1,"");
    }

    /**
     * Requests the given type with that type's page counter, first setting the shown tab to state
     * 4 when the page is 1; a type other than 0 or 1 sends nothing.
     */
    public void getPostList(int type) {
        if(type ==0){
            if(mCurrentPageReply == 1){
                ((ChannelDetailFragmentV2)fragments.get(mCurrentPositon)).setEmptyState(4,"");
            }
            mPresenter.getChannelInfo(mTagId,mCurrentPageReply, type);
        }else if(type == 1){
            if(mCurrentPagePost == 1){
                ((ChannelDetailFragmentV2)fragments.get(mCurrentPositon)).setEmptyState(4,"");
            }
            mPresenter.getChannelInfo(mTagId,mCurrentPagePost, type);
        }
    }

    private void stopLoading() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Joins the moderator names with a comma and space, each name linking to that user's
     * PersonalCenterActivity, and gives 佚名 for a null or empty list. Example: names a and b give
     * "a, b", with spans over "a" and "b" only, since each span ends at the name's length and
     * leaves out the separator.
     */
    private SpannableStringBuilder getCreaterSpaned(final List<ChannelDetailInfoBean.ChannelUser> moderators){
        SpannableStringBuilder creator = new SpannableStringBuilder();
        if(moderators!=null)
            for (int i = 0;i<moderators.size();i++){
                SpannableString oString =  new SpannableString(moderators.get(i).getUname()+(i!=moderators.size()-1?", ":""));
                // Copies the loop index into a final local so each span opens its own moderator.
                final int finalI = i;
                oString.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        StartActivityUtils.StartActivity(moderators.get(finalI).getUid(),
                                ChannelDetailActivityV2.this,PersonalCenterActivity.class);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Names are drawn in the nickname colour without an underline, unlike the
                        // default link look.
                        ds.setColor(getResources().getColor(R.color.color_text_nike));
                        ds.setUnderlineText(false);
                    }
                },0,moderators.get(i).getUname().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                creator.append(oString);
            }
        if(TextUtils.isEmpty(creator)) creator.append("佚名");
        return creator;
    }

    /**
     * Shows the follow row and styles it from isAttention: when not followed, red 关注 with the add
     * icon; when followed, white 已关注 with no icon; each state has its own background.
     */
    private void initAttention() {
        Drawable drawableRed = getResources().getDrawable(R.mipmap.circle_add_attention);
        mPostsDetailLlAttention.setVisibility(View.VISIBLE);
        mPostsDetailLlAttention
                .setBackgroundResource(isAttention ? R.drawable
                        .tym_attentioned_bg
                        : R.drawable.tym_attention_bg);

        if (!isAttention) {
            postsDetailTvAttention.setText(" 关注");
            postsDetailTvAttention.setTextColor(0xFFE6242B);
            postsDetailTvAttention
                    .setCompoundDrawablesWithIntrinsicBounds
                            (drawableRed, null, null, null);
        } else {
            postsDetailTvAttention.setText("已关注");
            postsDetailTvAttention.setTextColor(Color.WHITE);
            postsDetailTvAttention
                    .setCompoundDrawablesWithIntrinsicBounds
                            (null, null, null, null);
        }
    }

}
