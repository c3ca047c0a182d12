/*
 * Shows one of a user's post lists inside the base fragment's refreshable RecyclerView. The list
 * is chosen by the type argument, and the user by the uid argument. The type picks the title, the
 * adapter and the layout, and is reported to MyPostPresenter through getPostType. The uid goes
 * into every request. The fields set in initIntent are read by setCenterTitle, getAdapter and
 * initView, so they must be populated before those run.
 */
package com.fenrerix.spicycommunity.projcode.my.posts.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.ItemPostList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.video.item.VideoListAdapter;
import com.fenrerix.spicycommunity.projcode.my.posts.presenter.MyPostPresenter;
import com.fenrerix.spicycommunity.projcode.my.posts.view.IMyPostView;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * 用户的帖子列表："uid" 用户，"type" 0 回复、1 发表、2 赞过、3 视频、4 收藏
 */
public class UserPostFragment extends BaseFragment<MyPostPresenter> implements IMyPostView {

    private int mType;
    private String mUid;

    public static UserPostFragment newInstance(Bundle bundle) {
        UserPostFragment fragment = new UserPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return setCenterTitle();
    }

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            // A missing type defaults to 1, the published-posts list.
            mType = getArguments().getInt("type", 1);
            mUid = getArguments().getString("uid");
        }
    }

    @Override
    protected String setCenterTitle() {
        String[] titles = getResources().getStringArray(R.array.user_post_titles);
        // An out-of-range type falls back to index 1. For example, type 7 with a five-entry array
        // shows titles[1].
        return titles[mType >= 0 && mType < titles.length ? mType : 1];
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected MyPostPresenter setPresenter() {
        return new MyPostPresenter(this, getActivity());
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Type 3 items are video threads. They get VideoListAdapter, and this fragment attaches no
        // click handler to them.
        if (mType == 3) {
            return new VideoListAdapter(getActivity(), getDatas());
        }
        final MultiItemTypeAdapter<Bean> adapter = new MultiItemTypeAdapter<>(getActivity(), getDatas());
        adapter.addItemViewDelegate(new ItemPostList(getContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The cast holds for post items because MyPostBean extends HomeTopicBean.
                bundle.putSerializable(StartActivityUtils.OBJ_DATA, (HomeTopicBean) adapter.getDatas().get(position));
                StartActivityUtils.StartActivity(bundle, getActivity(), TopicDetailActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected void initView(View view) {
        // Videos are laid out two per row; the other lists are single-column.
        recyclerView.setLayoutManager(mType == 3 ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(baseAdapter);
        // The first load sends an empty offset and false, exactly as onRefresh does.
        mPresenter.requestData(1, "", mUid, false);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestData(1, "", mUid, false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of items already shown. With 20 loaded, the next request starts
        // at offset 20, and it passes true where refresh passes false.
        mPresenter.requestData(1, String.valueOf(getDatas().size()), mUid, true);
    }

    @Override
    public int getPostType() {
        return mType;
    }
}
