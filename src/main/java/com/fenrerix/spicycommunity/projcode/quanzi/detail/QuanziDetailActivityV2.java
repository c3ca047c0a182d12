/*
 * Shows one circle's header (image, name, post and member counts, description, creator, join
 * state) above two tabs of post lists, one sorted by dateline and one by lastpost. From here the
 * user can join or leave the circle or open the post composer. Requests go through the presenter's
 * getPosts with a tag id, a page and a sort key. Results return in getLatestPublish or error,
 * which find the tab by looking up the sort key in sOrderBy. The static sOrderTo array holds each
 * tab's page at the same index: onLoadMore raises it, onRefresh and getPosts reset it, and a
 * failed later page lowers it again.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.adapter.TViewPagerFragmentAdapter;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailsTestBean;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.presenter.QuanziDetailPresenter;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.view.QuanziDetailView;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.WindowUtils;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.popupwindow.UMShareBoard;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuanziDetailActivityV2 extends TBaseActivity<QuanziDetailPresenter> implements
        LatestPublishFragment.OnArrive, QuanziDetailView {

    @BindView(R.id.posts_detail_im_titleimg)
    ImageView postsDetailImTitleimg;
    @BindView(R.id.quanzi_floatbar)
    ImageView quanziFloatbar;
    @BindView(R.id.posts_detail_tv_title)
    TextView postsDetailTvTitle;
    @BindView(R.id.posts_detail_tv_postnum)
    TextView postsDetailTvPostnum;
    @BindView(R.id.posts_detail_tv_membernum)
    TextView postsDetailTvMembernum;
    @BindView(R.id.posts_detail_tv_attention)
    TextView postsDetailTvAttention;
    @BindView(R.id.posts_detail_tv_description)
    TextView postsDetailTvDescription;
    @BindView(R.id.posts_detail_tv_creator)
    TextView postsDetailTvCreator;
    @BindView(R.id.posts_detail_tv_contact)
    TextView postsDetailTvContact;
    @BindView(R.id.TLinearLayout_PagerIndictor)
    SmartTabLayout postsDetailSmartlayout;
    @BindView(R.id.TLinearLayout_Pager)
    TViewPager postsDetailViewpager;

    /**
     * sOrderTo[i] is the page last requested for the tab sorted by sOrderBy[i]. Because the array
     * is static, every instance shares it and it outlives the activity, which is why initView
     * resets it.
     */
    private static final Integer[]sOrderTo={1,1};
    private TagBean mTagBean;
    @BindView(R.id.posts_detail_ll_attention)
    LinearLayout mPostsDetailLlAttention;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.ll_controller)
    LinearLayout ll_controller;

    /**
     * Index 0 is the latest-publish tab and index 1 the latest-reply tab, in the same order as the
     * fragments built in initFragments.
     */
    private static final String[] sOrderBy={"dateline","lastpost"};
    private String mTagId;
    private boolean isAttention;
    private List<TBaseFragment> fragments = new ArrayList<>();
    private LatestPublishFragment mLatestPublishFragment;
    private LatestPublishFragment mLatestReplyFragment;
    private List<String> title = new ArrayList<>();
    private QuanziDetailsTestBean.TaginfoBean mTaginfoBean;
    private UMShareBoard umShareBoard;
    private boolean isFirstTo=true;
    private int mCurrentFragment=0;
    private int mPosition=-1;

    @Override
    protected int getBodyLayout() {
        return R.layout.cp_activity_posts_detail;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // "string_data" carries the tag id that every request sends, "int_data" defaults to -1
        // when absent, and a missing "isAttention" means not joined.
        mTagId = bundle.getString("string_data");
        mPosition=bundle.getInt("int_data",-1);
        isAttention=bundle.getBoolean("isAttention");
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected boolean needPepper() {
        return true;
    }

    @Override
    protected String setRightTitle() {
        return "+ 发帖";
    }

    @Override
    protected void initView() {


        //titleView
        getRight_text1().setBackgroundResource(R.drawable.topic_replies_views_bg);
        getRight_text1().setTextColor(getResources().getColor(R.color.backgroud_white));
        getRight_text1().setGravity(Gravity.CENTER);
        ViewGroup.MarginLayoutParams layoutParaams = (ViewGroup.MarginLayoutParams) getRight_text1().getLayoutParams();
        layoutParaams.setMargins(10, 30, 10, 30);
        getRight_text1().setLayoutParams(layoutParaams);

        // The post button does nothing until a first response has filled mTagBean, since that bean
        // is what gets handed to SendTopicActivity.
        getRight_text1().setOnClickListener(v->{
            if (mTagBean!=null) {

                StartActivityUtils.StartActivity(mTagBean,QuanziDetailActivityV2.this,SendTopicActivity.class);

            }
        });
        setRefreshListener(swipeToLoadLayout);
        umShareBoard=new UMShareBoard(this);

        // Load-more starts off. Later it is set from the fragment's onLase flag and from the
        // end-of-data check in getLatestPublish.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //获取数据
        sOrderTo[0]=1;
        sOrderTo[1]=1;
        mPresenter.getPosts(mTagId,1,sOrderBy[mCurrentFragment]);
        //initFragment
        initFragments();
        initAttention();

        ll_controller.setVisibility(View.GONE);

    }

    @Override
    protected void initListener() {
        postsDetailSmartlayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Responses and errors go to the tab whose sort the request was sent with.
                mCurrentFragment = position;
                // The reply tab loads lazily. The first time position 1 is selected, a popup is
                // shown and page 1 sorted by lastpost is requested. Later selections only change
                // mCurrentFragment.
                if (position==1&&isFirstTo){
                    mCurrentFragment=position;
                    isFirstTo=false;
                    WindowUtils.showPopupWindow(QuanziDetailActivityV2.this);

                    mPresenter.getPosts(mTagId,1,sOrderBy[1]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.posts_detail_ll_attention, R.id.posts_detail_tv_contact,R.id.quanzi_floatbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quanzi_floatbar:
                if (mTagBean!=null) {

                    StartActivityUtils.StartActivity(mTagBean,QuanziDetailActivityV2.this,SendTopicActivity.class);

                }

                break;
            case R.id.posts_detail_ll_attention:
                // isAttention decides which call is sent: joined users send quitQuanzi and others
                // send attention. isAttention itself changes only when the presenter reports
                // success.
                if (isAttention) {
                    mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                    mPresenter.quitQuanzi(mTagId);
                } else {
                    mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                    mPresenter.attention(mTagId);
                }
                break;
            case R.id.posts_detail_tv_contact:
                break;
        }
    }

    @Override
    protected String setLeftTitle() {
        return "圈子";
    }
    @Override
    protected int setLeftImage(){
        return super.setLeftImage();
    }

    @Override
    public void onFirst(boolean firstIn) {

    }

    @Override
    public void onLase(boolean lastOut) {
        // Load-more is switched directly from the flag the fragment passes.
        swipeToLoadLayout.setLoadMoreEnabled(lastOut);
        Log.e("QuanziDetailActivity", "onLase: " + lastOut);

    }

    @Override
    public void attention(boolean isWho) {

        // On failure isAttention is left unchanged and only a toast appears, so the button keeps
        // its previous look.
        if (isWho){
            isAttention = true;
            initAttention();
        } else {

            ToastUtils.showToast(getResourcesString(R.string.deal_failed));

        }


    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter=new QuanziDetailPresenter(this);
        return null;
    }

    @Override
    public void error(String request, String orderby) {
        // For example, orderby "lastpost" gives tab 1. A failed load-more from page 2 to 3 puts
        // the tab back at 2, so the next load-more asks for 3 again. A failed first page instead
        // ends the refresh and shows the error in that tab's list.
        int tab = Arrays.asList(sOrderBy).indexOf(orderby);
        if (sOrderTo[tab]>1){
            pauseRefresh(swipeToLoadLayout);
            sOrderTo[tab]--;
        }else {
            // The refreshing state is cleared between enabling and disabling refresh, which leaves
            // pull-to-refresh off after each first-page result.
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(false);
            if (tab==0){
                mLatestPublishFragment.setErrorData(request);
            }else {
                mLatestReplyFragment.setErrorData(request);
            }
        }
    }

    @Override
    public void quitQuanzi(boolean isWho) {
        if (isWho){
            // Success means the user has left, so isAttention becomes false.
            isAttention = !isWho;
            initAttention();
        } else {

            ToastUtils.showToast(getResourcesString(R.string.deal_failed));

        }

    }



    @Override
    public void getLatestPublish(QuanziDetailsTestBean response, String orderby) {
        // mTagBean is refilled from taginfo on every response, whatever the page or tab.
        int tab = Arrays.asList(sOrderBy).indexOf(orderby);

        if (mTagBean == null) {
            mTagBean = new TagBean();
        }
        mTagBean.setRecommend(response.getTaginfo().getRecommend());

        mTagBean.setStatus(response.getTaginfo().getStatus());

        mTagBean.setTagname(response.getTaginfo().getTagname());

        mTagBean.setTagid(response.getTaginfo().getTagid());

        // A page above 1 appends to the answered tab's list; page 1 rewrites the header and
        // replaces the list.
        if (sOrderTo[tab]>1){
            pauseRefresh(swipeToLoadLayout);

            // A null or empty datas list counts as the end. For example, tab 0 at page 3 returning
            // no posts shows the no-more toast, appends nothing and sets load-more from lastout.
            boolean lastout= (response == null || response.getDatas() == null || response.getDatas().size() <= 0) ;
            if (lastout) {
                ToastUtils.showToast("没有更多数据了...");
            } else {
                if (tab==0){
                    mLatestPublishFragment.setDataAdd(response);
                }else {
                    mLatestReplyFragment.setDataAdd(response);
                }

            }
            swipeToLoadLayout.setLoadMoreEnabled(lastout);
        }else {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(false);

            mTaginfoBean = response.getTaginfo();
            GlideUtils.disPlayNormalImage(mTaginfoBean.getThumb(), postsDetailImTitleimg, QuanziDetailActivityV2.this);
            left_text1.setText(mTaginfoBean.getTagname());

            postsDetailTvTitle.setText(mTaginfoBean.getTagname());
            postsDetailTvPostnum.setText("发帖：" + mTaginfoBean.getFidcount());
            postsDetailTvMembernum.setText("成员：" + mTaginfoBean.getJoincount());
            String dec = mTaginfoBean.getDescription();
            // An empty description or creator name falls back to a fixed placeholder text.
            if (TextUtils.isEmpty(dec)) {
                dec = "版主很懒，什么也没留下";
            }
            String creator = mTaginfoBean.getUsername();
            if (TextUtils.isEmpty(creator)) {
                creator = "佚名";
            }
            postsDetailTvDescription.setText("简介：" + dec);
            postsDetailTvCreator.setText(creator);

            if (tab==0){
                mLatestPublishFragment.setDataChange(response);
            }else {
                mLatestReplyFragment.setDataChange(response);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (swipeToLoadLayout!=null){

            // A refresh restarts only the visible tab at page 1, and the other tab keeps its page.
            sOrderTo[mCurrentFragment]=1;
            mPresenter.getPosts(mTagId,1,sOrderBy[mCurrentFragment]);
        }
    }

    @Override
    public void onLoadMore() {
        if (swipeToLoadLayout!=null) {
            // The page is raised before the request. Tab 0 at page 1 asks for page 2 by dateline,
            // and getLatestPublish then appends because the stored page is above 1.
            sOrderTo[mCurrentFragment]++;
            mPresenter.getPosts(mTagId,sOrderTo[mCurrentFragment],sOrderBy[mCurrentFragment]);

        }
    }


    protected void initFragments() {
        title.add("最新发布");
        title.add("最近回复");
        // A limit of 2 keeps both tab fragments alive, so the hidden one can still receive its
        // responses.
        postsDetailViewpager.setOffscreenPageLimit(title.size());
        fragments.add(new LatestPublishFragment());
        fragments.add(new LatestPublishFragment());
        mLatestPublishFragment = (LatestPublishFragment) fragments.get(0);
        mLatestReplyFragment = (LatestPublishFragment) fragments.get(1);
        postsDetailViewpager.setAdapter(new TViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, title));
        postsDetailSmartlayout.setViewPager(postsDetailViewpager);

    }

    private void initAttention() {
        Drawable drawableRed = getResources().getDrawable(R.mipmap.circle_add_attention);
        // Background, label, color and left icon all depend on isAttention. The red add icon
        // appears only when the user has not joined.
        mPostsDetailLlAttention.setBackgroundResource(isAttention?R.drawable.tym_attentioned_bg:R.drawable.tym_attention_bg);
        if (!isAttention) {
            postsDetailTvAttention.setText(" 关注");
            postsDetailTvAttention.setTextColor(0xffe6242b);
            postsDetailTvAttention.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
        } else {
            postsDetailTvAttention.setText("已关注");
            postsDetailTvAttention.setTextColor(0xffffffff);
            postsDetailTvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Calls start() and then reloads page 1 of the visible tab, like onRefresh but without the
     * null check on the layout.
     */
    public void getPosts(){
        start();
        sOrderTo[mCurrentFragment]=1;
        mPresenter.getPosts(mTagId,1,sOrderBy[mCurrentFragment]);
    }


}
