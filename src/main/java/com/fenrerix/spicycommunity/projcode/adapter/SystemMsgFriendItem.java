/*
 * Renders system messages about friends: a date, the author name and the note, plus accept and
 * refuse buttons for friend requests. Each bind uses the locally stored copy of the message from
 * SystemMsgManager, looked up by dateline, when one exists, so an accept or refuse stored there
 * wins over the bean in the list. A "friendaccess" message hides the dot and both buttons. A
 * pending "friendrequest" shows the dot and both buttons, wired to OnFriendClick with the row
 * position, while a decided request keeps only the matching button with a past-tense label and no
 * listener. The layout's own button labels are saved in the views' tags so recycled rows can
 * restore them.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;
import com.fenrerix.spicycommunity.projcode.my.message.news.presenter.SystemMsgManager;

import org.joda.time.DateTime;

public class SystemMsgFriendItem implements ItemViewDelegate<Bean> {
    /**
     * Set through setFriendClick; may be null, in which case taps on a pending request do nothing.
     */
    private OnFriendClick friendClick;
    /**
     * 消息
     */
    private SystemMsg mSystemMsg;
    private UserBean user;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_system_friend_msg;
    }


    @Override
    public void convert(final ViewHolder holder, Bean friendMsgBean, final int position) {

        mSystemMsg = (SystemMsg) friendMsgBean;
        // dateline is a string of epoch seconds; times 1000 gives the milliseconds DateTime
        // expects, e.g. "1500000000" becomes 1500000000000 ms, printed as yyyy-MM-dd in the
        // default time zone.
        long dateline=Long.valueOf(mSystemMsg.getDateline())*1000;
        // 时间
        holder.setText(R.id.item_system_friend_msg_date, new DateTime(dateline).toString("yyyy-MM-dd"));
        // 点
        TextView dot = holder.getView(R.id.item_system_friend_msg_dot);
        // 接受
        TextView accept = holder.getView(R.id.item_system_msg_yes);
        // 拒绝
        TextView refuse = holder.getView(R.id.item_system_msg_not);
        // Keep the layout's own labels so an undecided row can show them again.
        if (accept.getTag() == null) accept.setTag(accept.getText().toString());
        if (refuse.getTag() == null) refuse.setTag(refuse.getText().toString());

        // The dateline doubles as the key of the local record; on a null result the bean is kept
        // as given.
        SystemMsg msg = SystemMsgManager.instance().queryMsgWhereOne(mSystemMsg.getDateline());

        if (msg != null) {
            mSystemMsg = msg;
        }
        // equals is called on from_idtype, so it must be non-null; any other type leaves dot and
        // button visibility as the recycled view had them.
        if (mSystemMsg.getFrom_idtype().equals("friendaccess")) {

            dot.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            accept.setVisibility(View.GONE);
        } else if (mSystemMsg.getFrom_idtype().equals("friendrequest")) {

            // Both buttons are shown first, since a recycled row may have had them hidden by a
            // decided or "friendaccess" bind.
            refuse.setVisibility(View.VISIBLE);
            accept.setVisibility(View.VISIBLE);

            // Once decided, only the matching button stays visible and is relabelled. Click
            // listeners are cleared in this branch.
            if (mSystemMsg.getIsAccept() || mSystemMsg.getIsRefuse()) {
                dot.setVisibility(View.GONE);
                accept.setOnClickListener(null);
                refuse.setOnClickListener(null);
                if (mSystemMsg.getIsAccept()) {
                    refuse.setVisibility(View.GONE);
                    accept.setText("已同意");
                } else if (mSystemMsg.getIsRefuse()){
                    accept.setVisibility(View.GONE);
                    refuse.setText("已拒绝");
                }
            } else {
                dot.setVisibility(View.VISIBLE);
                // Restores the labels saved in the tags, undoing "已同意" or "已拒绝" left by a decided
                // row this view showed before.
                accept.setText((CharSequence) accept.getTag());
                refuse.setText((CharSequence) refuse.getTag());
                // 接受
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (friendClick != null) {
                            // Hands back the position captured at bind time.
                            friendClick.accept(position);
                        }
                    }
                });
                // 拒绝
                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (friendClick != null)
                            friendClick.refuse(position);
                    }
                });

            }
        }
        //name
        holder.setText(R.id.item_system_friend_msg_name, mSystemMsg.getAuthor());
        //内容
        String content = mSystemMsg.getNote();
        // 去冗余内容
        if (!TextUtils.isEmpty(mSystemMsg.getAuthor()))
            content = mSystemMsg.getNote().replace(mSystemMsg.getAuthor(), "");
        holder.setText(R.id.item_system_friend_msg_content, content);

    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SystemMsg;
    }

    public interface OnFriendClick {
        void accept(int position);

        void refuse(int position);
    }

    /**
     * Returns this so the call can be chained where the delegate is built.
     */
    public SystemMsgFriendItem setFriendClick(OnFriendClick friendClick) {
        this.friendClick = friendClick;
        return this;
    }
}
