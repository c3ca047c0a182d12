package com.fenrerix.spicycommunity.projcode.my.coins.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsV2Bean;
import com.fenrerix.spicycommunity.projcode.my.coins.presenter.RewardPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

/**
 * 打赏记录：type 0 我打赏的，1 打赏我的。CoinsV2Bean 不带记录字段，回答到了就显示空页
 */
public class RewardFragment extends TBaseFragment<RewardPresenter> implements RewardView {

    private int mType;

    public static RewardFragment getInsatanceByType(int type) {
        RewardFragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return mType == 0 ? "我打赏的" : "打赏我的";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initIntent() {
        mType = getArguments().getInt("type");
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new RewardPresenter(this);
        return null;
    }

    @Override
    protected void initView(View bodyContainer) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setEmptyOrErrorView(new MultiItemTypeAdapter<CoinsV2Bean>(getActivity(), new ArrayList<CoinsV2Bean>()));
        recyclerView.setAdapter(mEmptyWrapper);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        setRefreshListener(swipeToLoadLayout);
        mPresenter.getCoins_v2(1, mType);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onRefresh() {
        mPresenter.getCoins_v2(1, mType);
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
    public void getReward(CoinsV2Bean reward) {
        setEmpty();
    }
}
