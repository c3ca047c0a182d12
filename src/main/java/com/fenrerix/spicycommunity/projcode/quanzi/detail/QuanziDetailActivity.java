/*
 * Shows a circle's posts in two tabs, newest posts and newest replies, both drawn by
 * LatestPublishFragment and fed by QuanziDetailPresenter. initView asks for page one of tab 0 and
 * builds the pager. Swipe refresh and load-more call getPosts with the visible tab's sort key from
 * sOrderBy. The presenter answers through getLatestPublish or error with that key, which is mapped
 * back to a tab index. mTabPages keeps each tab's loaded page count, while mCurrentPage holds the
 * page of the latest request: page one replaces a tab's list, and later pages append to it.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.adapter.TViewPagerFragmentAdapter;
import com.fenrerix.spicycommunity.projcode.my.trend.PublishTrendActivity;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailsTestBean;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.presenter.QuanziDetailPresenter;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.view.QuanziDetailView;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.CP_TLinearLayout;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 帖子详情 帖子列表
 */
@Deprecated
public class QuanziDetailActivity extends TBaseActivity<QuanziDetailPresenter> implements LatestPublishFragment.OnArrive, QuanziDetailView {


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
    @BindView(R.id.posts_detail_tv_contact)
    TextView postsDetailTvContact;
    @BindView(R.id.TLinearLayout_PagerIndictor)
    SmartTabLayout postsDetailSmartlayout;
    @BindView(R.id.TLinearLayout_Pager)
    TViewPager postsDetailViewpager;
    @BindView(R.id._swipe_target)
    CP_TLinearLayout activityPostsDetail;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * List order fixes tab order: index 0 is newest posts, index 1 newest replies, matching
     * sOrderBy.
     */
    private List<TBaseFragment> fragments = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private LatestPublishFragment mLatestPublishFragment;
    private LatestPublishFragment mLatestReplyFragment;
    /**
     * Set from onPageScrolled's position, which is the left-most page on screen, so during a drag
     * it can already name the page being entered.
     */
    private int mCurrentFragment = 0;
    private String mTagId;
    //当前的页数(最新发布)
    private int mCurrentPage = 1;

    /**
     * Sort key per tab, indexed by mCurrentFragment: 0 sends "dateline", 1 sends "lastpost". It
     * needs one entry per tab.
     */
    private final static String[] sOrderBy = {"dateline", "lastpost"};
    //每个tab已加载到的页数
    private final int[] mTabPages = {1, 1};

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
        //title 拿数据用 tag_id
        mTagId = bundle.getString("string_data");
    }

    @Override
    protected void initView() {
        //初始化swipe帮助类(刷新方式)
        setRefreshListener(swipeToLoadLayout);
        //从网络获取帖子
        mPresenter.getPosts(mTagId, mCurrentPage, sOrderBy[0]);
        initFragments();
    }

    @Override
    protected void initListener() {
        postsDetailSmartlayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当前哪个fragment可视
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentFragment = position;
            }

            //回调 当前有没有顶部或底部(装饰)
            @Override
            public void onPageSelected(int position) {
                activityPostsDetail.setIsFirst(false);
                activityPostsDetail.setIsLast(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.posts_detail_tv_attention, R.id.posts_detail_tv_contact, R.id.quanzi_floatbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.posts_detail_tv_attention://关注

                //TODO 确定是否已关注
                mPresenter.attention("");
                break;
            case R.id.posts_detail_tv_contact://联系

                break;
            case R.id.quanzi_floatbar://发布帖子

                // The float bar opens the publish screen.
                StartActivityUtils.StartActivity(this, PublishTrendActivity.class);
                break;
        }
    }


    @Override
    protected String setLeftTitle() {
        return "我们都是吃货";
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
    public void onFirst(boolean isFirst) {
        //装饰
        activityPostsDetail.setIsFirst(isFirst);
        Log.e("QuanziDetailActivity", "onFirst: " + isFirst);
    }

    @Override
    public void onLase(boolean isLast) {
        //带数据到底显示了
        activityPostsDetail.setIsLast(isLast);
        //滑到底部时才允许加载更多
        swipeToLoadLayout.setLoadMoreEnabled(isLast);
        Log.e("QuanziDetailActivity", "onLase: " + isLast);
    }

    @Override
    public void attention(boolean success) {

    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new QuanziDetailPresenter(this);
        return null;
    }

    @Override
    public void error(String msg, String orderby) {
        // Maps the sort key back to its tab, for example "lastpost" gives 1.
        int tab = Arrays.asList(sOrderBy).indexOf(orderby);
        pauseRefresh(swipeToLoadLayout);
        if (mCurrentPage > 1)
            mTabPages[tab] = mCurrentPage - 1;
        // Errors after page one leave the list as it is. Only a failed first page shows the error
        // in the tab it was asked for.
        if (mCurrentPage <= 1) {
            if (tab == 0)
                mLatestPublishFragment.setErrorData(msg);
            else
                mLatestReplyFragment.setErrorData(msg);
        }
    }

    @Override
    public void quitQuanzi(boolean success) {

    }


    @Override
    public void getLatestPublish(QuanziDetailsTestBean response, String orderby) {
        int tab = Arrays.asList(sOrderBy).indexOf(orderby);
        //刷新时,关闭刷新动画（复位）
        pauseRefresh(swipeToLoadLayout);
        // A page above one means this answer belongs to a load-more request.
        if (mCurrentPage > 1) {
            // A null or empty page counts as the end: load-more is switched off and the list is
            // marked as at its last item.
            boolean resultNull = response == null || response.getDatas().size() <= 0;
            if (resultNull) {
                ToastUtils.showToast("没有更多数据了...");
            }
            //大于一页时 存在到底
            activityPostsDetail.setIsLast(resultNull);
            //如果没有数据了,就不能加载了
            swipeToLoadLayout.setLoadMoreEnabled(!resultNull);

            if (tab == 0)
                mLatestPublishFragment.setDataAdd(response);
            else
                mLatestReplyFragment.setDataAdd(response);

        } else {
            // Page one replaces the tab's whole list, as after a refresh or the first load.
            if (tab == 0)
                mLatestPublishFragment.setDataChange(response);
            else
                mLatestReplyFragment.setDataChange(response);
        }


    }


    @Override
    public void onRefresh() {
        if (swipeToLoadLayout != null) {
            //滑动刷新 第一页  视图显示
            mCurrentPage = 1;
            // Only the visible tab's page count is reset; the other tab keeps its own.
            mTabPages[mCurrentFragment] = 1;
            mPresenter.getPosts(mTagId, 1, sOrderBy[mCurrentFragment]);
        }
    }


    @Override
    public void onLoadMore() {
        if (swipeToLoadLayout != null) {
            //加载下一页
            mCurrentPage = ++mTabPages[mCurrentFragment];
            mPresenter.getPosts(mTagId, mCurrentPage, sOrderBy[mCurrentFragment]);
        }
    }

    //添加Fragment(最新发布+最新回复)
    protected void initFragments() {
        title.add("最新发布");
        title.add("最新回复");
        //预加载所有页面
        postsDetailViewpager.setOffscreenPageLimit(title.size());
        fragments.add(new LatestPublishFragment());
        fragments.add(new LatestPublishFragment());
        // Both tabs use the same fragment class; only the sort key sent for each tab tells their
        // data apart.
        mLatestPublishFragment = (LatestPublishFragment) fragments.get(0);
        mLatestReplyFragment = (LatestPublishFragment) fragments.get(1);
        postsDetailViewpager.setAdapter(new TViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, title));
        // Attaching the strip to the pager is what lets the page change listener set on the strip
        // in initListener receive page events.
        postsDetailSmartlayout.setViewPager(postsDetailViewpager);
    }


}
