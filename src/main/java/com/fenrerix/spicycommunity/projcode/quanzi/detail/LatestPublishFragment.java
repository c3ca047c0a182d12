/*
 * Shows a circle's posts in a RecyclerView; the host does the loading and passes the data in.
 * setDataChange replaces the list for the first page, setDataAdd appends the next page, and
 * setErrorData clears the list and shows an error. The list is shown through the base fragment's
 * empty/error wrapper. After each refresh, and on every scroll, a host that implements OnArrive is
 * told whether the list is at its top and whether it is at its bottom.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.ItemPostList;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailsTestBean;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.presenter.QuanziDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情的帖子列表（最新发布/最近回复共用），数据由宿主 Activity 请求后交给它
 */
public class LatestPublishFragment extends TBaseFragment<QuanziDetailPresenter> {

    /**
     * 列表滑到顶部/底部时通知宿主
     */
    public interface OnArrive {
        void onFirst(boolean isFirst);

        /**
         * isLast is true only when the list has items and cannot scroll any further down.
         */
        void onLase(boolean isLast);
    }

    /**
     * The adapter shares this list by reference, so it is changed in place and never replaced.
     */
    private final List<Bean> mPosts = new ArrayList<>();
    private MultiItemTypeAdapter<Bean> mAdapter;
    private RecyclerView mList;
    private OnArrive mOnArrive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnArrive gets no top or bottom notices.
        if (context instanceof OnArrive) {
            mOnArrive = (OnArrive) context;
        }
    }

    @Override
    public String getPageChineseName() {
        return "圈子帖子列表";
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_latest_publish;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        mList = (RecyclerView) view.findViewById(R.id.latest_publish_list);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MultiItemTypeAdapter<>(getActivity(), mPosts);
        mAdapter.addItemViewDelegate(new ItemPostList(getActivity()));
        setEmptyOrErrorView(mAdapter);
        // The RecyclerView is given mEmptyWrapper, not mAdapter, so the empty and error states
        // show through the wrapper.
        mList.setAdapter(mEmptyWrapper);
    }

    @Override
    protected void initListener() {
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll step, so the host gets repeated calls, often with the
                // same values.
                notifyArrive();
            }
        });
    }

    /**
     * 第一页：替换列表
     */
    public void setDataChange(QuanziDetailsTestBean bean) {
        mPosts.clear();
        if (bean != null && bean.getDatas() != null) {
            mPosts.addAll(bean.getDatas());
        }
        refresh();
    }

    /**
     * 加载更多：追加到列表
     */
    public void setDataAdd(QuanziDetailsTestBean bean) {
        if (bean != null && bean.getDatas() != null) {
            mPosts.addAll(bean.getDatas());
        }
        refresh();
    }

    public void setErrorData(String msg) {
        // Before initView there is no wrapper, so the call does nothing and mPosts is left as it
        // is.
        if (mEmptyWrapper != null) {
            mPosts.clear();
            setError(msg == null ? getResourcesString(R.string.deal_failed) : msg);
        }
    }

    private void refresh() {
        // Before initView the new posts stay in mPosts, which the adapter is built on later.
        if (mEmptyWrapper != null) {
            setEmpty();
            // 等列表排好版再判断是否到顶/到底
            mList.post(new Runnable() {
                @Override
                public void run() {
                    notifyArrive();
                }
            });
        }
    }

    private void notifyArrive() {
        if (mOnArrive != null && mList != null) {
            // canScrollVertically(-1) is false when nothing lies above, meaning the list is at its
            // top.
            mOnArrive.onFirst(!mList.canScrollVertically(-1));
            // An empty list never counts as being at the bottom; for example, zero posts give
            // onFirst(true) and onLase(false).
            mOnArrive.onLase(!mPosts.isEmpty() && !mList.canScrollVertically(1));
        }
    }
}
