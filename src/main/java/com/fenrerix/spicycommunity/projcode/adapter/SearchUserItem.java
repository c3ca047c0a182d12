/*
 * Binds a SearchUserBean row showing the user name and a circular avatar loaded through
 * GlideUtils. Tapping the row opens PersonalCenterActivity for that user's uid; tapping the
 * add-friends view hands the uid to the listener set with setOnAddFriendClickedListener. That
 * listener has to be set before any add-friends tap, because the tap calls it directly.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.search.model.SearchUserBean;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

public class SearchUserItem implements ItemViewDelegate<Bean> {

    /**
     * Receives the uid on add-friends taps; set it before rows can be tapped.
     */
    private OnAddFriendClickedListener addFriend;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_user;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SearchUserBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean o, int position) {
        final SearchUserBean searchUserBean = (SearchUserBean) o;
        final ImageView imageView = holder.getView(R.id.user_head);
        TextView userName = holder.getView(R.id.user_name);

        userName.setText(searchUserBean.getUsername());

        GlideUtils.disPlayCircleImage(searchUserBean.getHead(), imageView, holder.getmContext());
        // The row click reads the bean back from this tag, so it uses the bean bound to the view
        // at click time.
        holder.getConvertView().setTag(R.id.btn_check_data, searchUserBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchUserBean bean = (SearchUserBean) v.getTag(R.id.btn_check_data);
                // The uid itself is the value handed to PersonalCenterActivity; the context is
                // taken from the avatar view.
                StartActivityUtils.StartActivity(bean.getUid(), imageView.getContext(), PersonalCenterActivity.class);
            }
        });

        holder.getView(R.id.add_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bean captured in this bind; addFriend must already be non-null here.
                addFriend.onAddFriendClicked(searchUserBean.getUid());
            }
        });
    }

    public void setOnAddFriendClickedListener(OnAddFriendClickedListener addFriend) {
        this.addFriend = addFriend;
    }

    public interface OnAddFriendClickedListener {
        void onAddFriendClicked(String uid);
    }
}
