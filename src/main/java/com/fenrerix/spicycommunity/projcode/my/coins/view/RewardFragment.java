package com.fenrerix.spicycommunity.projcode.my.coins.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsRealBean;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsV2Bean;
import com.fenrerix.spicycommunity.projcode.my.coins.presenter.RewardPresenter;
import com.fenrerix.spicycommunity.utils.DateUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏记录：type 0 我打赏的，1 打赏我的；每行是说明和金额、时间，没有记录时显示空页
 */
public class RewardFragment extends TBaseFragment<RewardPresenter> implements RewardView {

    private int mType;
    /**
     * Owned by the fragment and given to the adapter as its data, so getReward must change this
     * list in place rather than assign a new one.
     */
    private List<CoinsRealBean.DatasBean> mRecords = new ArrayList<>();

    /**
     * This is the only way the type gets set; a fragment made with the plain constructor has no
     * arguments, and getArguments() is then null in initIntent.
     */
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
        setEmptyOrErrorView(new CommonAdapter<CoinsRealBean.DatasBean>(getActivity(), android.R.layout.simple_list_item_2, mRecords) {
            @Override
            protected void convert(ViewHolder holder, CoinsRealBean.DatasBean record, int position) {
                holder.setText(android.R.id.text1, record.getOpinfo());
                // For example, a credit of 5 renders as 5元, then two spaces, then the formatted
                // dateline.
                holder.setText(android.R.id.text2, record.getCredit() + "元  " + DateUtil.getTimeFriendlyNormal(record.getDateline()));
            }
        });
        recyclerView.setAdapter(mEmptyWrapper);
        // Only page 1 is ever requested, so loading more is switched off.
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
        mRecords.clear();
        if (reward.getDatas() != null) {
            mRecords.addAll(reward.getDatas());
        }
        setEmpty();
    }
}
