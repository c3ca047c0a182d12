/*
 * Shows one video channel as a pull-to-refresh two-column grid of threads, with a banner header
 * only on the first tab. newInstance stores the channel and tab index in the arguments, and
 * initIntent reads them back. initView builds the list and calls requestData, which asks for
 * banner slides on tab 0 and then refreshes. Paging keeps mMaxId and currentPage: refresh resets
 * them, and load-more advances them from the last loaded thread. On tab 0, empty and failure
 * screens are held back while banners exist.
 */
package com.fenrerix.spicycommunity.projcode.home.video.item;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.banner.MyNormalBanner;
import com.fenrerix.spicycommunity.widget.recyclerview.TGridLayoutManager;

import java.util.List;

public class VideoListFragment extends BaseFragment<VideoListPresenter> implements VideoListContract.View {

    private MyNormalBanner mNormalBanner;

    private ChannelTagBean mChannelTagBean;
    private int mTabPosition;

    private HeaderAndFooterWrapper mHeadWrapper;
    private View mHeadView;

    private List<HomeBannerBean> mAdData;

    /**
     * These keys must match the ones initIntent reads back.
     */
    public static VideoListFragment newInstance(int pos, ChannelTagBean channelTagBean) {

        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("obj_data", channelTagBean);
        args.putInt("int_data", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return "视频";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected VideoListPresenter setPresenter() {
        return new VideoListPresenter(this, getContext());
    }

    @Override
    protected void initIntent() {
        // Without arguments the fragment falls back to tab 0 with no channel, and getFid then
        // returns an empty string.
        if (getArguments() != null) {
            mChannelTagBean = (ChannelTagBean) getArguments().getSerializable("obj_data");
            mTabPosition = getArguments().getInt("int_data", 0);
        }
    }

    @Override
    protected void initView(View bodyContainer) {
        swipeToLoadLayout = (SwipeToLoadLayout) bodyContainer.findViewById(R.id.swipeToLoadLayout);
        emptyLayout = (EmptyLayout) bodyContainer.findViewById(R.id.default_empty_layout);

        recyclerView = (RecyclerView) bodyContainer.findViewById(R.id.swipe_target);

        TGridLayoutManager linearLayoutManager = new TGridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        // The RecyclerView gets the wrapper, not baseAdapter, so data changes must also notify the
        // wrapper, as refreshDatas does.
        mHeadWrapper = new HeaderAndFooterWrapper(baseAdapter);
        // Only the first tab gets the banner header, and only it requests ads, so mHeadView is set
        // whenever loadAD runs.
        if (mTabPosition == 0) {
            mHeadView = getHead();
            mHeadWrapper.addHeaderView(mHeadView);
        }

        recyclerView.setAdapter(mHeadWrapper);

        swipeToLoadLayout.setBackgroundResource(R.color.backgroud_white);
        emptyLayout.setOnDefaultClickListener(this);

        // 修改加载时间
        swipeToLoadLayout.setLoadMoreCompleteDelayDuration(500);
        swipeToLoadLayout.setLoadMoreCompleteToDefaultScrollingDuration(500);

        requestData();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // An empty max id with page 1 starts the list over; isLoadMore false makes the presenter
        // use its refresh path.
        mMaxId = "";
        currentPage = 1;

        mPresenter.requestData(mMaxId, currentPage, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more needs the last loaded thread's tid as its cursor, so an empty list just ends
        // the loading state.
        if (baseAdapter.getDatas().isEmpty()) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        currentPage = ++currentPage;
        // E.g. after a first page of 20 threads, the request passes page 2 and the tid of the
        // twentieth thread.
        mMaxId = ((VideoThreadBean) baseAdapter.getDatas().get(baseAdapter.getDatas().size() - 1)).getTid();
        mPresenter.requestData(mMaxId, currentPage, true);
    }

    @Override
    public void requestData() {
        super.requestData();
        // Banner slides are requested before the first refresh, on tab 0 only.
        if (mTabPosition == 0)
            mPresenter.requestAD();

        onRefresh();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        return new VideoListAdapter(getContext(), getDatas());
    }

    public View getHead() {
        // Banner height keeps a 282:92 ratio of the screen width minus 20dp; e.g. 1080px at
        // density 3 gives (1080 - 60) * 92 / 282 = 332px.
        int height = (UIUtil.getWindowWidth(getContext()) - UIUtil.dip2px(getContext(), 20f)) * 92 / 282;
        mHeadView = layoutInflater.inflate(R.layout.view_header_video_list, null, false);
        mNormalBanner = (MyNormalBanner) mHeadView.findViewById(R.id.home_banner);
        mNormalBanner.getLayoutParams().height = height;
        mNormalBanner.setmRoundRadius(5);
        return mHeadView;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected boolean showToolBarDivider() {
        return super.showToolBarDivider();
    }

    @Override
    public String getFid() {
        return mChannelTagBean == null ? "" : mChannelTagBean.getFid();
    }

    @Override
    public void loadAD(List<HomeBannerBean> data) {
        mAdData = data;
        // A null or empty slide list hides the whole header.
        if (data == null || data.isEmpty()) {
            mHeadView.setVisibility(View.GONE);
        } else {
            mHeadView.setVisibility(View.VISIBLE);
            ((MyNormalBanner) mNormalBanner.setSelectAnimClass(ZoomInEnter.class)
                    .setSource(mAdData))
                    .setTransformerClass(FadeSlideTransformer.class)
                    .startScroll();
        }
    }

    @Override
    public void showNoData() {
        // On tab 0 with banners showing, the empty state is skipped so the banner stays visible;
        // other tabs always show it.
        if (mTabPosition != 0 || (mAdData == null || mAdData.isEmpty())) {
            super.showNoData();
        }
    }

    @Override
    public void showLoadFailMsg() {
        // Same rule for load failures, including the load-more failures reported by
        // VideoListPresenter.
        if (mTabPosition != 0 || (mAdData == null || mAdData.isEmpty())) {
            super.showLoadFailMsg();
        }
    }

    @Override
    public void refreshDatas(List<Bean> newsList) {
        super.refreshDatas(newsList);
        mHeadWrapper.notifyDataSetChanged();
    }
}
