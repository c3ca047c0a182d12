/*
 * Shows like messages in a pull-to-refresh list backed by LikePresenter. initView wires the list,
 * adapter and empty layout and starts the first load; onRefresh and onLoadMore pass a msgid cursor
 * to requestData, and the presenter answers through the base list callbacks. Rows open their
 * thread or delete their message, and the right toolbar text clears all. mDatas is shared with the
 * adapter, so the delete and clear callbacks edit it in place.
 */
package com.fenrerix.spicycommunity.projcode.message.like;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.message.MessageContract;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import java.util.ArrayList;

/**
 * 点赞
 */

public class LikeFragment extends BaseFragment<LikePresenter> implements LikeContract.View, MessageContract.View {

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(final View bodyContainer) {
        swipeToLoadLayout = (SwipeToLoadLayout) bodyContainer.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) bodyContainer.findViewById(R.id.swipe_target);
        emptyLayout = (EmptyLayout) bodyContainer.findViewById(R.id.default_empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(baseAdapter);
        emptyLayout.setText(getString(R.string.empty_message));
        emptyLayout.setOnDefaultClickListener(this);
        // Ends with onRefresh so the first page is requested once the views and adapter are in
        // place.
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // mDatas is created here and handed to the adapter, so the adapter draws the same list the
        // delete and clear callbacks change.
        mDatas = new ArrayList<>();
        return new CommonAdapter<Bean>(getContext(), R.layout.item_like_message, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Bean o, int position) {
                // The cast holds because LikePresenter only ever puts LikeBean items into the
                // list.
                final LikeBean likeBean = (LikeBean) o;
                GlideUtils.disPlayNoCacheCircleImage(likeBean.getVals().getIcon(), holder.getImageView(R.id.user_head), mContext);
                holder.setText(R.id.tv_date, likeBean.getDateline());
                holder.setText(R.id.tv_post_title, likeBean.getMessage());
                holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the tid is set on the new HomeTopicBean; that is what the thread
                        // page is opened with.
                        HomeTopicBean topicBean = new HomeTopicBean();

                        topicBean.setTid(likeBean.getVals().getTid());
                        StartActivityUtils.StartActivity(topicBean, getActivity(), ThreadDetailActivity.class);
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row stays until the server confirms and deleteMessageSucess runs.
                        mPresenter.deleteMessage(likeBean);
                    }
                });
            }
        };
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh restarts from page 1 with the cursor reset to "0", and the presenter then
        // replaces the list instead of appending.
        currentPage = 1;
        mMaxId = "0";
        mPresenter.requestData(currentPage, mMaxId, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // With an empty list there is no last msgid to page from, so the loading indicator is
        // stopped and no request is sent.
        if (mDatas.isEmpty()) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        currentPage++;
        // The msgid of the last shown item becomes the cursor; if the last row has msgid "120",
        // the next request goes out with mMaxId "120" and its results are appended.
        mMaxId = ((LikeBean) mDatas.get(mDatas.size() - 1)).getMsgid();
        mPresenter.requestData(currentPage, mMaxId, true);
    }

    @Override
    public void requestData() {
        super.requestData();
        onRefresh();
    }

    @Override
    public String getPageChineseName() {
        return "点赞消息";
    }

    @Override
    protected LikePresenter setPresenter() {
        return new LikePresenter(this, getContext());
    }


    @Override
    protected String setCenterTitle() {
        return getString(R.string.dig);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.clear);
    }

    @Override
    protected void rightTextClick(View view) {
        super.rightTextClick(view);
        // The list is emptied only after the server confirms the clear, through the presenter's
        // callbacks.
        mPresenter.clearAll();
    }

    @Override
    public void deleteMessageSucess(LikeBean bean) {
        // bean is the same instance captured when the row was bound, so remove finds it by
        // reference; the whole list is then redrawn.
        mDatas.remove(bean);
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void cleaMessageSucess() {
        mDatas.clear();
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        emptyLayout.setNoData(getString(R.string.empty_message));
    }

    @Override
    public void showUnreadCount(UnreadMessageBean unreadMessageBean) {
        // 列表页不显示未读数，消息页回来时重新取
    }
}
