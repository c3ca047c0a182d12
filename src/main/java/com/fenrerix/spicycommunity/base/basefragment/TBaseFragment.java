/*
 * Base fragment that adds lazy loading for ViewPager pages, plus shared helpers for the loading
 * dialog, pull-to-refresh and empty/error list views. onActivityCreated and the first visible hint
 * each call initPrepare. The first of these calls only sets isPrepared, and the second fires
 * onFirstUserVisible, so data loads only once the view exists and the page is actually shown.
 * Later visibility changes go to onUserVisible and onUserInvisible. setEmptyOrErrorView must run
 * before setEmpty, which uses mEmptyWrapper without a null check.
 */
package com.fenrerix.spicycommunity.base.basefragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * des:
 *  BaseFragment的改善，添加了懒加载的概念
 */
public abstract class TBaseFragment<T extends TBaseContract.BaseContractPresenter> extends BaseFragment implements TBaseContract.BaseContractView {
// ------------------------------成员变量--------------------------------------------------------

    protected EmptyOrErrorWrapper mEmptyWrapper;
    protected T mPresenter;

    /**
     * 标记是否第一次可见，用于在 setUserVisibleHint 实现懒加载
     */
    private boolean isFirstVisible = true;

    /**
     * 标记是否第一次不可见，用于在 setUserVisibleHint 实现懒加载
     */
    private boolean isFirstInvisible = true;
    /**
     * 是否准备完毕
     */
    private boolean isPrepared;
    // ------------------------------初始化更新界面--------------------------------------------------

    /**
     * 初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two initPrepare calls. If the page was already shown, this call is the second
        // one and triggers onFirstUserVisible.
        initPrepare();
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 采用ViewPager时配合FragmentPagerAdapter/FragmentStatePagerAdapter时，可使用setUserVisibleHint()进行延迟加载
     * 注意：setUserVisibleHint()有可能在fragment的生命周期外被调用
     *
     * @param isVisibleToUser isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TBaseFragment", "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            //对用户可见
            if (isFirstVisible) {//没有初始化的话是先开始初始化，
                isFirstVisible = false;
                // If onActivityCreated already ran, isPrepared is true and this call fires
                // onFirstUserVisible. Otherwise it only marks the fragment as prepared.
                initPrepare();
            } else {//初始化之后再显示出来，也就是懒加载
                // Reached every time the page becomes visible after the first time.
                onUserVisible();
            }
        } else {
            // A ViewPager preloading a neighbouring page usually sends false before any true, so
            // that first false lands here once.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 在onActivityCreated和第一次可见都发生之后才调用onFirstUserVisible()，
     * 避免viewpager提前加载页面时过早地进行网络请求
     */
    private synchronized void initPrepare() {
        // Example: a preloaded page gets setUserVisibleHint(false), then onActivityCreated sets
        // isPrepared. When the user swipes to it, the true hint calls here again and the data
        // loads. isPrepared is never reset, so any later initPrepare call, such as another
        // onActivityCreated, fires onFirstUserVisible again. A fragment that never receives
        // setUserVisibleHint(true) never reaches onFirstUserVisible.
        if (isPrepared) {//true,说明是第二次进来
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次对用户可见（在initPrepare()方法中加载，即在onActivityCreated(Bundle)时第一次对用户可见）
     * 也就是在onActivityCreated之后才加载数据，预防过早的网络加载。
     */
    protected void onFirstUserVisible() {
    }

    /**
     * 对用户可见
     */
    protected void onUserVisible() {
    }

    /**
     * 第一次对用户不可见
     */
    protected void onFirstUserInvisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onUserInvisible() {
    }

    public void rightImg1Click(View v) {
        //do nothing
    }
    @Override
    public void onRefresh() {

    }
    @Override
    public void onLoadMore() {

    }

    @Override
    public void dismiss() {
    }


    @Override
    public void error(String msg) {
    }

    @Override
    public void start() {
        // mLoadingDialog is checked for null, so start and end do nothing when no dialog exists.
        if (mLoadingDialog != null) {
            mLoadingDialog.showDialog();
        }
    }

    @Override
    public void end() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideDialog();
        }
    }
    // ------------------------------实现分页加载的相关方法------------------------------------------

    /**
     * 设置稍刷新 监听
     *
     * @param swipeToLoadLayout swipeToLoadLayout
     */
    protected void setRefreshListener(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            // This fragment is the listener for both gestures, so subclasses react by overriding
            // the onRefresh and onLoadMore hooks.
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
        }
    }

    protected void pauseRefresh(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            // Clears both indicators at once, so the same call ends either a refresh or a
            // load-more.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 用 wrapper 包装 adapter，空数据和错误时都显示 tempty_layout
     *
     * @param adapter 被包装的adapter
     */
    protected void setEmptyOrErrorView(RecyclerView.Adapter adapter) {
        // setEmpty and setError notify this wrapper, so the wrapper, not the raw adapter, has to
        // be the one attached to the RecyclerView.
        mEmptyWrapper = new EmptyOrErrorWrapper<>(adapter);
        mEmptyWrapper.setEmptyView(R.layout.tempty_layout);
        // Errors reuse the empty layout, and setCustomMsg supplies the text that differs.
        mEmptyWrapper.setmErrorLayoutId(R.layout.tempty_layout);
    }

    /**
     * 显示空view
     */
    protected void setEmpty() {
        // Switches the wrapper from error mode back to empty mode before refreshing.
        mEmptyWrapper.setError(false);
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * Same as setEmpty(), for screens that keep their own wrapper instead of mEmptyWrapper.
     */
    protected void setEmpty(EmptyOrErrorWrapper mEmptyWrapper) {
        mEmptyWrapper.setError(false);
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * 显示错误view
     *
     * @param msg 显示的信息
     */
    protected void setError(String msg) {
        if (mEmptyWrapper != null) {
            // A message containing the account keyword makes taps on the empty or error view open
            // the login screen. The listener is not cleared, so it stays set for later states too.
            if (msg.contains("账号")) {//表示是账号异常，跳转到登录界面去
                mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
                    @Override
                    public void emptyClick() {
                        StartActivityUtils.startLoginActivity(getActivity(), null);
                    }

                    @Override
                    public void errorClick() {
                        StartActivityUtils.startLoginActivity(getActivity(), null);

                    }
                });
            }
            mEmptyWrapper.setError(true);
            mEmptyWrapper.setCustomMsg(msg);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Unlike setError(String), this has no null check and no login redirect.
     */
    protected void setError(EmptyOrErrorWrapper mEmptyWrapper, String msg) {
        mEmptyWrapper.setError(true);
        mEmptyWrapper.setCustomMsg(msg);
        mEmptyWrapper.notifyDataSetChanged();
    }

    // ------------------------------不理解的东西--------------------------------------------------
    protected boolean needPepper() {
        return false;
    }
}
