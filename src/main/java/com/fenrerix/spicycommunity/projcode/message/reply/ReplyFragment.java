/*
 * Shows a pull-to-refresh list of reply messages and drives a ReplyPresenter built with the type
 * from the arguments. A refresh resets the page to 1 and the cursor to "0". A load-more sends the
 * msgid of the last loaded item as the cursor. Results come back through the base fragment's list
 * callbacks. Each row opens its thread or asks the presenter to delete that message. The delete
 * and clear callbacks then edit mDatas in place and redraw the adapter. The right title button
 * asks the presenter to clear all messages of this type.
 */
package com.fenrerix.spicycommunity.projcode.message.reply;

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
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.message.MessageContract;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import java.util.ArrayList;

public class ReplyFragment extends BaseFragment<ReplyPresenter> implements ReplyContract.View, MessageContract.View{


    @Override
    public String getPageChineseName() {
        return "评论消息";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected ReplyPresenter setPresenter() {
        // 参数 type 给出消息类型（动态回复页为 comment），没有时是帖子回复
        String type = getArguments() == null ? "reply" : getArguments().getString("type", "reply");
        return new ReplyPresenter(this, getContext(), type);
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View bodyContainer) {
        swipeToLoadLayout = (SwipeToLoadLayout) bodyContainer.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) bodyContainer.findViewById(R.id.swipe_target);
        emptyLayout = (EmptyLayout) bodyContainer.findViewById(R.id.default_empty_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(baseAdapter);
        emptyLayout.setText(getString(R.string.empty_message));
        // The fragment itself is the click listener for the empty layout.
        emptyLayout.setOnDefaultClickListener(this);
        // The first page is requested as soon as the views are bound.
        onRefresh();

    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // mDatas is created here and handed to the adapter, so the adapter and the fragment share
        // one list; later removals and clears change it directly and then notify the adapter.
        mDatas = new ArrayList<>();
        CommonAdapter baseAdapter = new CommonAdapter<Bean>(getContext(), R.layout.item_reply_message, mDatas) {
            @Override
            protected void convert(ViewHolder holder, Bean o, int position) {
                // The cast holds because the presenter only hands over lists built from
                // CommentBean data or empty lists.
                final CommentBean commentBean = (CommentBean) o;
                GlideUtils.disPlayNoCacheCircleImage(commentBean.getIcon(), holder.getImageView(R.id.user_head), mContext);
                holder.setText(R.id.tv_user_name, commentBean.getUsername());
                holder.setText(R.id.tv_content, commentBean.getContent());
                holder.setText(R.id.tv_date, commentBean.getDateline());
                holder.setText(R.id.tv_post_title,commentBean.getSubject());
                holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the tid is copied into a new HomeTopicBean, and that bean is what
                        // the thread detail screen receives.
                        HomeTopicBean topicBean = new HomeTopicBean();
                        topicBean.setTid(commentBean.getTid());
                        StartActivityUtils.StartActivity(topicBean,getActivity(),ThreadDetailActivity.class);
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row stays on screen until the server confirms; deleteMessageSucess
                        // is only called when errCode is 0.
                        mPresenter.deleteMessage(commentBean);
                    }
                });
            }
        };

        return baseAdapter;

    }

    @Override
    public void requestData() {
        super.requestData();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Restarting at page 1 with cursor "0" and isLoadMore false makes the presenter replace
        // the list rather than append to it.
        currentPage = 1;
        mMaxId = "0";
        mPresenter.requestData(currentPage, mMaxId, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // With no items there is no last msgid to page from, so the loading spinner is stopped and
        // no request is sent.
        if (mDatas.isEmpty()) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        currentPage++;
        // If the last item has msgid "120", then "120" is sent as lasttid with isLoadMore true,
        // and the results are appended.
        mMaxId = ((CommentBean) mDatas.get(mDatas.size() - 1)).getMsgid();
        mPresenter.requestData(currentPage, mMaxId, true);
    }


    @Override
    protected String setCenterTitle() {
        return getString(R.string.comment);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.clear);
    }

    @Override
    protected void rightTextClick(View view) {
        super.rightTextClick(view);
        // The list is emptied only after the server answers errCode 0; otherwise the server's
        // message is toasted.
        mPresenter.clearAll();
    }

    @Override
    public void deleteMessageSucess(CommentBean bean) {
        // The bean passed back is the same instance the row's listener captured, so it is found in
        // mDatas.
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
