/*
 * Shows system notices followed by friend requests in one RecyclerView and lets the user accept or
 * refuse a friend request. onRefresh asks the presenter for both lists; each reply replaces its
 * own list, and show rebuilds mDatas from both with system rows first. Accepting or refusing
 * updates the tapped SystemMsg, saves it through SystemMsgManager and redraws only that row.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.SystemMsgFriendItem;
import com.fenrerix.spicycommunity.projcode.adapter.SystemMsgItem;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.AllFirstMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.PostMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;
import com.fenrerix.spicycommunity.projcode.my.message.news.presenter.SystemMsgManager;
import com.fenrerix.spicycommunity.projcode.my.message.news.presenter.SystemMsgPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.news.view.SystemMsgView;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息：系统通知在前，好友通知在后；接受、拒绝记在 SystemMsgManager 里
 */
public class SystemMsgActivity extends TBaseActivity<SystemMsgPresenter> implements SystemMsgView {

    /**
     * The two sections are kept apart so either reply can arrive first and show still puts system
     * notices on top.
     */
    private List<Bean> mSystemList = new ArrayList<>();
    private List<Bean> mFriendList = new ArrayList<>();

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new SystemMsgPresenter(this);
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected String setCenterTitle() {
        return "系统消息";
    }

    @Override
    protected void initView() {
        // mDatas is the adapter's backing list; show clears and refills this same instance, so the
        // adapter never needs to be replaced.
        mDatas = new ArrayList<>();
        baseAdapter = new MultiItemTypeAdapter<>(this, mDatas);
        baseAdapter.addItemViewDelegate(new SystemMsgItem());
        // Friend rows report their adapter position, which record uses to index mDatas directly.
        baseAdapter.addItemViewDelegate(new SystemMsgFriendItem().setFriendClick(new SystemMsgFriendItem.OnFriendClick() {
            @Override
            public void accept(int position) {
                record(position, true);
            }

            @Override
            public void refuse(int position) {
                record(position, false);
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseAdapter);
        // The first load happens here, after the adapter is attached, so the replies have a list
        // to fill.
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The three requests are independent. Whichever list arrives first is shown alone, then
        // the second reply redraws both; for example, 3 system rows and 2 friend rows become 5
        // rows.
        mPresenter.getSystemMsg();
        mPresenter.getMsg("friend");
        mPresenter.setAllMsg();
    }

    private void record(int position, boolean accept) {
        // Positions past the system section hold SystemMsg objects from the friend reply, so the
        // cast works for friend rows. Setting both flags keeps exactly one of them true.
        SystemMsg msg = (SystemMsg) mDatas.get(position);
        msg.setIsAccept(accept);
        msg.setIsRefuse(!accept);
        SystemMsgManager.instance().saveorUpdateMsg(msg);
        baseAdapter.notifyItemChanged(position);
    }

    private void show() {
        swipeToLoadLayout.setRefreshing(false);
        // Rebuilt from scratch every time so a second reply never duplicates rows from the first.
        mDatas.clear();
        mDatas.addAll(mSystemList);
        mDatas.addAll(mFriendList);
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSystemMsg(SystemMsgBean_ systemMsgBean) {
        mSystemList = new ArrayList<Bean>(systemMsgBean.getDatas().getList());
        show();
    }

    @Override
    public void getMsg(SystemMsgBean msgBean) {
        mFriendList = new ArrayList<Bean>(msgBean.getDatas().getList());
        show();
    }

    @Override
    public void error(String data) {
        // Stops the spinner and keeps whatever rows are already shown.
        swipeToLoadLayout.setRefreshing(false);
        ToastUtils.showToast(data);
    }

    /**
     * This page does not use the remaining view callbacks.
     */
    @Override
    public void setAllMsg(boolean b) {
    }

    @Override
    public void getAllFirstMsg(AllFirstMsgBean msgBean) {
    }

    @Override
    public void getPostMsg(PostMsgBean postMsgBean) {
    }

    @Override
    public String getPageChineseName() {
        return "系统消息";
    }
}
