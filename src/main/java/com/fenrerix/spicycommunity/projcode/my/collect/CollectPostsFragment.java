/*
 * Collected-posts page: initView sets up a list with an empty adapter wrapped for empty and error
 * states, turns off load-more and asks the presenter for page 1, and pull-to-refresh repeats that
 * request. Whatever reply reaches updateDatas ends in the empty page, because the bean it receives
 * is not read. end stops the refresh indicator, and error shows the message.
 */
package com.fenrerix.spicycommunity.projcode.my.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.my.collect.View.PostsView;
import com.fenrerix.spicycommunity.projcode.my.collect.model.PostsBean;
import com.fenrerix.spicycommunity.projcode.my.collect.presenter.PostsPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 收藏的帖子。PostsBean 不带帖子字段，回答到了就显示空页
 */
public class CollectPostsFragment extends TBaseFragment<PostsPresenter> implements PostsView {

    @Override
    public String getPageChineseName() {
        return "收藏的帖子";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new PostsPresenter(this);
        return null;
    }

    @Override
    protected void initView(View bodyContainer) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's list is created here and kept nowhere else, so nothing adds rows to it.
        setEmptyOrErrorView(new MultiItemTypeAdapter<PostsBean>(getActivity(), new ArrayList<PostsBean>()));
        recyclerView.setAdapter(mEmptyWrapper);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        setRefreshListener(swipeToLoadLayout);
        mPresenter.getDatas(1);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onRefresh() {
        mPresenter.getDatas(1);
    }

    @Override
    public void end() {
        super.end();
        pauseRefresh(swipeToLoadLayout);
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        setError(msg);
    }

    @Override
    public void updateDatas(PostsBean postsBeans) {
        setEmpty();
    }
}
