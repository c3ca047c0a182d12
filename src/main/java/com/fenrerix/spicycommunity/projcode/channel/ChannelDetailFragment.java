/*
 * Shows one forum section as a pull-to-refresh list of mixed rows. initIntent reads the section
 * from the "obj_data" argument. Its name becomes the title, and its fid reaches the presenter
 * through getFid, together with a fixed sort type from getType. A refresh restarts at page 1 with
 * an empty offset. Load more moves to the next page and sends the count of posts already shown as
 * the offset. The presenter can later call setChannelBean to replace the title.
 */
package com.fenrerix.spicycommunity.projcode.channel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.HomeChannelBannerItem;
import com.fenrerix.spicycommunity.projcode.adapter.ItemPostList;
import com.fenrerix.spicycommunity.projcode.adapter.ItemTopPost;
import com.fenrerix.spicycommunity.projcode.channel.item.ItemDetailContract;
import com.fenrerix.spicycommunity.projcode.channel.item.ItemDetailPresenter;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

/**
 * 板块详情：置顶帖、轮播和帖子列表。板块由 "obj_data"（ChannelTagBean）给出
 */
public class ChannelDetailFragment extends BaseFragment<ItemDetailPresenter> implements ItemDetailContract.View {

    /**
     * 帖子排序：1 按最新发帖
     */
    private static final int TYPE_LAST_POST = 1;
    /**
     * Stays null when there are no arguments or no "obj_data"; setCenterTitle and getFid then fall
     * back to an empty string.
     */
    private ChannelTagBean mChannelBean;

    public static ChannelDetailFragment newInstance(Bundle bundle) {
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return "板块详情";
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelBean = (ChannelTagBean) bundle.getSerializable("obj_data");
        }
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected ItemDetailPresenter setPresenter() {
        return new ItemDetailPresenter(this, getActivity());
    }

    @Override
    protected String setCenterTitle() {
        return mChannelBean == null ? "" : mChannelBean.getName();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // All three item delegates share one list of Bean items, so a single adapter renders every
        // row kind.
        MultiItemTypeAdapter<Bean> adapter = new MultiItemTypeAdapter<>(getActivity(), getDatas());
        adapter.addItemViewDelegate(new HomeChannelBannerItem());
        adapter.addItemViewDelegate(new ItemTopPost());
        adapter.addItemViewDelegate(new ItemPostList(getActivity()));
        return adapter;
    }

    @Override
    protected void initView(View view) {
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.default_empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 第一页由 BaseFragment.onStart 在列表为空时触发刷新加载
        recyclerView.setAdapter(baseAdapter);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        emptyLayout.setOnDefaultClickListener(this);
    }

    @Override
    public void requestData() {
        currentPage = 1;
        // A refresh always sends page 1, an empty offset and false. onLoadMore sends true, so the
        // flag tells the presenter which kind of request this is.
        mPresenter.requestData(currentPage, "", false);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request is built, so the first load more after a
        // refresh asks for page 2.
        currentPage++;
        // 下一页从已显示的帖子数之后开始
        int offset = 0;
        // Only HomeTopicBean items are counted; items of any other type add nothing. For example,
        // a list with one banner item and 20 HomeTopicBean items gives the offset "20".
        for (Object bean : baseAdapter.getDatas()) {
            if (bean instanceof HomeTopicBean) {
                offset++;
            }
        }
        mPresenter.requestData(currentPage, String.valueOf(offset), true);
    }

    @Override
    public String getFid() {
        return mChannelBean == null ? "" : mChannelBean.getFid();
    }

    @Override
    public int getType() {
        // Always 1, the latest-post sort; no other sort is ever sent from here.
        return TYPE_LAST_POST;
    }

    @Override
    public void setChannelBean(ChannelTagBean channelBean) {
        // The title changes only when the name is non-empty, so an empty name keeps whatever title
        // is already set.
        if (!TextUtils.isEmpty(channelBean.getName())) {
            center_text.setVisibility(View.VISIBLE);
            center_text.setText(channelBean.getName());
        }
    }
}
