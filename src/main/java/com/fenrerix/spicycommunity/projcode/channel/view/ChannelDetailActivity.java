/*
 * Shows a channel's header above two tabs of post lists, with pull-to-refresh and load-more. Each
 * tab is a ChannelDetailFragment, and the header holds the name, post count, user names and
 * description. The channel id fid comes from the intent bundle or a restored scene. Loading asks
 * the presenter for channel info and top posts, and the presenter answers through showChannelInfo,
 * showChannelPostList and showTopPost. currentItem picks which fragment receives refresh,
 * load-more and top posts, while each fragment keeps its own page number.
 */
package com.fenrerix.spicycommunity.projcode.channel.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.baseadapter.FragmentAdapter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailInfoBean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelTopPostBean;
import com.fenrerix.spicycommunity.projcode.channel.presenter.ChannelDetailPresenter;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.widget.CP_TLinearLayout;
import com.fenrerix.spicycommunity.widget.TRoundImageView;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailActivity extends BaseActivity<ChannelDetailPresenter> implements IChannelDetailView,
        ChannelDetailFragment.OnArrive, SceneRestorable {

    /**
     * ChannelDetailActivity$$ViewBinder fills these fields by id and nulls them on unbind, so they
     * are only usable between those two calls.
     */
    @BindView(R.id.channel_cover) TRoundImageView channelCover;
    @BindView(R.id.channel_title) TextView channelTitle;
    @BindView(R.id.channel_post_count) TextView channelPostCount;
    @BindView(R.id.channel_member_count) TextView channelMemberCount;
    @BindView(R.id.channel_watch) TextView channelWatch;
    @BindView(R.id.channel_description) TextView channelDescription;
    @BindView(R.id.channel_creator) TextView channelCreator;
    @BindView(R.id.contact_creator) TextView contactCreator;
    @BindView(R.id.TLinearLayout_Top) LinearLayout TLinearLayoutTop;
    @BindView(R.id.body_container) CP_TLinearLayout body_container;
    @BindView(R.id.crreate_post) ImageView crreatePost;
    @BindView(R.id.swipe_target) FrameLayout swipe_target;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.TLinearLayout_PagerIndictor) SmartTabLayout TLinearLayoutPagerIndictor;
    @BindView(R.id.TLinearLayout_Pager) TViewPager TLinearLayoutPager;

    /**
     * 回复
     */
    public final static int REPLY = 0;
    /**
     * 最新帖子
     */
    public final static int LAST_POST = 1;
    /**
     * Holds the tab fragments in pager order, so a page position or currentItem indexes it
     * directly. It stays null until initFragments runs.
     */
    private List<BaseFragment> fragments;
    /**
     * Index of the selected tab. It starts at 0 to match the pager's first page and changes only
     * in onPageSelected.
     */
    private int currentItem = 0;
    /**
     * Channel id sent with every presenter request. It stays null when neither the bundle nor a
     * scene supplies it.
     */
    private String fid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        return "板块详情";
    }


    @Override
    protected int getBodyLayout() {
        return R.layout.activity_channel_detail;
    }

    @Override
    protected ChannelDetailPresenter setPresenter() {
        return new ChannelDetailPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Only a present "string_data" key sets fid. If the key is missing, fid stays null and the
        // initial load in initView is skipped.
        if (bundle != null && bundle.containsKey("string_data"))
            fid = bundle.getString("string_data");
    }

    @Override
    protected void initView() {
        // The activity is both listeners, so a pull down reaches onRefresh and a pull up reaches
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // The fragments list must exist before the page listener below indexes into it.
        initFragments();

        TLinearLayoutPagerIndictor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Both edge flags are cleared on a page switch, so the state reported for the
                // previous page does not carry over to the new one.
                body_container.setIsFirst(false);
                body_container.setIsLast(false);
                // The cast holds because initFragments adds only ChannelDetailFragment instances.
                ChannelDetailFragment channelDetailFragment = (ChannelDetailFragment) fragments.get(position);
                // 该页尚无数据时才加载
                if (channelDetailFragment.multiItemTypeAdapter.getItemCount() == 0) {
                    // The request carries the tab index, so showChannelPostList routes the rows
                    // back to this page. For example, selecting tab 1 sends getChannelInfo(fid, 1,
                    // 1).
                    mPresenter.getChannelInfo(fid, 1,currentItem);
                    mPresenter.getTopPost(fid);
                }

            }
        });

        // With no fid yet, nothing loads here; onReturnSceneData can still supply one and start
        // the load.
        if (!TextUtils.isEmpty(fid)) {
            mPresenter.getChannelInfo(fid, 1,0);
            mPresenter.getTopPost(fid);//需要同时进行的加载时版块信息和置顶帖 两个接口同时进行
        }
    }

    @Override
    protected void initListener() {

    }


    protected void initFragments() {
        List<String> titles = new ArrayList<>();
        titles.add("最新回复");
        titles.add("最新主题");
        // An offscreen limit equal to the tab count (2) keeps both fragments alive. A loaded tab
        // therefore keeps its rows when the user switches away, and the empty-adapter check loads
        // each tab only once.
        TLinearLayoutPager.setOffscreenPageLimit(titles.size());
        fragments = new ArrayList<>();
        fragments.add(new ChannelDetailFragment());
        fragments.add(new ChannelDetailFragment());

        TLinearLayoutPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TLinearLayoutPagerIndictor.setViewPager(TLinearLayoutPager);
    }


    @Override
    protected int setRightImage() {
        return R.mipmap.big_circle_share;
    }


    @Override
    public void onFirst(boolean isFirst) {
        body_container.setIsFirst(isFirst);
        Log.e("QuanziDetailActivity", "onFirst: " + isFirst);
    }

    @Override
    public void onLase(boolean isLast) {
        body_container.setIsLast(isLast);
        Log.e("QuanziDetailActivity", "onLase: " + isLast);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        ((ChannelDetailFragment)fragments.get(currentItem)).resetRequestState();
        ((ChannelDetailFragment)fragments.get(currentItem)).currentPage=1;
        mPresenter.getChannelInfo(fid, 1,currentItem);
        mPresenter.getTopPost(fid);//需要同时进行的加载时版块信息和置顶帖 两个接口同时进行
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        ((ChannelDetailFragment)fragments.get(currentItem)).currentPage++;
        mPresenter.getChannelInfo(fid, ((ChannelDetailFragment) fragments.get(currentItem)).currentPage,currentItem);

    }

    @Override
    protected String setLeftTitle() {
        return "板块详情";
    }


    @Override
    public void showChannelInfo(ChannelDetailInfoBean bean) {
        channelTitle.setText(bean.getName());
        channelPostCount.setText("发帖：" + bean.getThreads());
        List<ChannelDetailInfoBean.ChannelUser> channelUserList = bean.getChannelUser();
        // Every name gets a trailing full-width comma, so users "a" and "b" give "a，b，". A null
        // list leaves the text empty.
        String founderContact = "";
        if (channelUserList != null) {
            for (ChannelDetailInfoBean.ChannelUser channelUser : channelUserList) {
                founderContact += (channelUser.getUname() + "，");
            }
        }
        contactCreator.setText(founderContact);
        channelDescription.setText(bean.getDesciption());
    }

    /**
     * The rows are copied into a List<Bean> for the fragment. They land in the tab they were
     * asked for, even when another tab is current when the response arrives.
     */
    @Override
    public void showChannelPostList(List<HomeTopicBean> homeTopicBeanList, int target) {
        List<Bean> data = new ArrayList<>();
        data.addAll(homeTopicBeanList);
        ((ChannelDetailFragment) fragments.get(target)).refreshDataFromActivity(data);
    }

    @Override
    public void showTopPost(List<ChannelTopPostBean> topPostBeanList) {
        // Top posts go to whichever tab is selected when they arrive, unlike post rows, which use
        // the tab index sent with the request.
        List<Bean> data = new ArrayList<>();
        data.addAll(topPostBeanList);
        ((ChannelDetailFragment) fragments.get(currentItem)).addTopPost(data);
    }

    @Override
    public void attention(boolean success, String favid) {

    }

    @Override
    public void quitQuanzi(boolean success) {

    }

    @Override
    public void showLoadFailMsg() {
        super.showLoadFailMsg();
    }

    @Override
    public void showCompleteAllData() {
        super.showCompleteAllData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }


    @Override
    public void onReturnSceneData(Scene scene) {
        // Only a scene whose params contain "plateid" replaces fid. String.valueOf accepts a value
        // of any type.
        if (scene != null && scene.params != null) {
            if (scene.params.containsKey("plateid")) {
                this.fid = String.valueOf(scene.params.get("plateid"));
                // A restored scene always loads page 1 into tab 0, whichever tab is selected.
                mPresenter.getChannelInfo(fid, 1,0);
                mPresenter.getTopPost(fid);
            }
        }
    }
}
