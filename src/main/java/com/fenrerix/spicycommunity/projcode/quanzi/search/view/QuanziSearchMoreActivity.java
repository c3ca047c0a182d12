/*
 * Shows every circle as a paged list. initView builds the adapter, wires the join/quit and
 * open-detail callbacks, and asks QuanziSearchPresenter for page 1. Refresh and load-more move
 * mCurrentPage and request again, and the presenter answers through resultMore, error, attention
 * and quitQuanzi. mQuanzis is the list the adapter shows, so every change to it is followed by a
 * redraw of the empty wrapper that the RecyclerView actually uses. The search and recommendation
 * callbacks of QuanziSearchView are left empty here.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.AllQuanziItem;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.presenter.QuanziSearchPresenter;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.recyclerview.decoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部圈子：分页列表，可关注/退出，点击进入圈子详情
 */
public class QuanziSearchMoreActivity extends TBaseActivity<QuanziSearchPresenter> implements QuanziSearchView {

    /**
     * The adapter receives this list by reference, and the list is changed in place and never
     * reassigned here.
     */
    private List<QuanziMoreBean.DatasBean> mQuanzis = new ArrayList<>();
    private MultiItemTypeAdapter mAdapter;
    /**
     * The 1-based number of the last page requested. It is stepped back when a later page comes
     * back empty or fails.
     */
    private int mCurrentPage = 1;

    @Override
    public String getPageChineseName() {
        return "全部圈子";
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected String setCenterTitle() {
        return getResourcesString(R.string.all_topic);
    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter is stored straight into mPresenter, which the callbacks below rely on.
        mPresenter = new QuanziSearchPresenter(this);
        return null;
    }

    @Override
    protected void initView() {
        mAdapter = new MultiItemTypeAdapter(this, mQuanzis);
        AllQuanziItem item = new AllQuanziItem();
        item.setDrawable(getResources().getDrawable(R.mipmap.circle_add_attention));
        item.setOnItemClickListener(new AllQuanziItem.OnItemClickListener() {
            @Override
            public void attentionClicik(String tagId, int position, boolean isCancel) {
                mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                if (isCancel) {
                    mPresenter.quitQuanzi(tagId, position);
                } else {
                    mPresenter.joinQuanzi(tagId, position);
                }
            }

            @Override
            public void itemClick(String tagId, int joinFlag) {
                Bundle bundle = new Bundle();
                // The detail screen receives the tag id under string_data and the joined state as
                // a boolean, which is true only for joinFlag 1.
                bundle.putBoolean("isAttention", joinFlag == 1);
                bundle.putString("string_data", tagId);
                StartActivityUtils.StartActivity(bundle, QuanziSearchMoreActivity.this, QuanziDetailActivityV2.class);
            }
        });
        mAdapter.addItemViewDelegate(item);
        setEmptyOrErrorView(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration());
        // The RecyclerView is given mEmptyWrapper, which setEmptyOrErrorView prepared from
        // mAdapter, rather than mAdapter itself.
        recyclerView.setAdapter(mEmptyWrapper);
        mPresenter.moreQuanzi(mCurrentPage);
    }

    @Override
    protected void initListener() {
        setRefreshListener();
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, and resultMore then replaces the whole list.
        mCurrentPage = 1;
        mPresenter.moreQuanzi(mCurrentPage);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and resultMore or error step it back if that
        // page yields nothing.
        mCurrentPage++;
        mPresenter.moreQuanzi(mCurrentPage);
    }

    @Override
    public void resultMore(QuanziMoreBean response) {
        // This is called first so it runs on every path, including the early return for an empty
        // page.
        pauseRefresh();
        List<QuanziMoreBean.DatasBean> datas = response == null ? null : response.getDatas();
        // Example: on page 3, an empty reply drops mCurrentPage to 2, so the next load-more asks
        // for page 3 again. A non-empty reply is appended after the rows already shown.
        if (mCurrentPage > 1) {
            if (datas == null || datas.isEmpty()) {
                // 没有下一页，退回页码，下次仍请求这一页
                mCurrentPage--;
                ToastUtils.showToast("没有更多数据了...");
                return;
            }
            mQuanzis.addAll(datas);
        } else {
            // Page 1 replaces the list. A null response or null datas leaves the list empty before
            // setEmpty runs.
            mQuanzis.clear();
            if (datas != null) {
                mQuanzis.addAll(datas);
            }
        }
        setEmpty();
    }

    @Override
    public void error(String msg) {
        pauseRefresh();
        // A null message falls back to the generic failure text. Any message containing "token" is
        // replaced with the account-failure text.
        String text = msg == null ? getResourcesString(R.string.deal_failed)
                : msg.contains("token") ? getResourcesString(R.string.account_faile) : msg;
        // 加载更多失败时保留已显示的列表
        if (mCurrentPage > 1) {
            mCurrentPage--;
            ToastUtils.showToast(text);
        } else {
            setError(text);
        }
    }

    @Override
    public void attention(boolean b, int type) {
        changeJoinFlag(b, type, 1);
    }

    @Override
    public void quitQuanzi(boolean b, int type) {
        changeJoinFlag(b, type, 0);
    }

    /**
     * Shared by join and quit. On success, flag 1 marks the row at position as joined and 0 as not
     * joined, then the wrapper is redrawn. On failure only a toast is shown and the row keeps its
     * state.
     */
    private void changeJoinFlag(boolean success, int position, int flag) {
        mLoadingDialog.hideDialog();
        if (success) {
            mQuanzis.get(position).setJoinflag(flag);
            mEmptyWrapper.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getResourcesString(R.string.deal_failed));
        }
    }

    @Override
    public void showRecomment(QuanziMainRecommentBean response) {
    }

    @Override
    public void result(QuanziSearchBean response) {
    }
}
