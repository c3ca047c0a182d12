/*
 * Binds reply entries to rows inflated from the item_reply_ layout, each holding a THtmlTextView
 * that gets the poster name, the replied-to name and the message. getCount gives the full list
 * size while showAll is true, or else the smaller of the list size and count. Name taps reach
 * UserClick through THtmlTextView and are sent on as a uid to the OnTrendUserClickListener, if one
 * is set.
 */
package com.fenrerix.spicycommunity.widget.linearlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.widget.linearlistview.htmltextview.THtmlTextView;

import java.util.List;

/**
 * [消息通知Adapter文件]
 */
public class MsgReplysAdapterV2 extends BaseAdapter {

    /**
     * Upper bound on rows, read by getCount only when showAll is false; 5 until setCount changes
     * it.
     */
    private int count = 5;
    private Boolean showAll = true;
    private final Context mContext;
    private List<TrendBean.DatasBean.ClistBean> mReplysList;
    private LinearLayout.LayoutParams layoutParams;
    private OnTrendUserClickListener mTrendUserClickListener;

    public List<TrendBean.DatasBean.ClistBean> getmReplysList() {
        return mReplysList;
    }

    /**
     * Replaces the backing list but does not notify; call notifyDataSetChanged afterwards so the
     * list redraws.
     */
    public void setmReplysList(List<TrendBean.DatasBean.ClistBean> mReplysList) {
        this.mReplysList = mReplysList;
    }

    /**
     * The list must not be null, because its size is read right away; when it is non-empty, the
     * first username is logged.
     */
    public MsgReplysAdapterV2(Context c, List<TrendBean.DatasBean.ClistBean> evaluatereplysList) {
        super();
        mContext = c;
        mReplysList = evaluatereplysList;
        if (mReplysList.size() > 0) {
            LogUtil.eLog("=====" + mReplysList.get(0).getUsername());
        }
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Has no effect while showAll is true, and is not seen until the next redraw.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setmTrendUserClickListener(OnTrendUserClickListener mTrendUserClickListener) {
        this.mTrendUserClickListener = mTrendUserClickListener;
    }

    /**
     * With showAll false, 2 replies and count 5 give 2 rows, and 9 replies give 5; a null list
     * yields 0.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (showAll) {
            if (mReplysList != null) {
                count = mReplysList.size();
            }
        } else {
            if (mReplysList != null) {
                count = mReplysList.size() < this.count ? mReplysList.size() : this.count;
            }
        }
        return count;
    }

    /**
     * No cap is applied here, and a position outside the list throws.
     */
    @Override
    public TrendBean.DatasBean.ClistBean getItem(int positon) {
        return mReplysList.get(positon);
    }

    /**
     * Returns the position as the id, so ids follow slots rather than replies.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard holder reuse: a fresh row is inflated and tagged only when convertView is null;
        // otherwise its holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply_,
                    parent, false);

            holder.tv = (THtmlTextView) convertView.findViewById(R.id.item_tv_reply);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TrendBean.DatasBean.ClistBean replyBean = mReplysList.get(position);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (replyBean.getGrade() > 2) {

        }
        // Both branches set visibility because recycled rows carry over the previous state; an
        // empty username hides the text view, but the text and click data are still bound.
        if (replyBean.getUsername().isEmpty()) {
            holder.tv.setVisibility(View.GONE);
        } else {
            holder.tv.setVisibility(View.VISIBLE);
        }
        holder.tv.setTText(replyBean.getUsername(), replyBean.getUpname(), replyBean
                .getMessage());
        // A new UserClick is made per bind and given the reply's uid and upuid; THtmlTextView
        // decides which one each callback receives.
        holder.tv.setOnUserClick(new UserClick(), replyBean.getUid(), replyBean
                .getUpuid());

        holder.tv.setLayoutParams(layoutParams);
        return convertView;

    }

    static class ViewHolder {
        THtmlTextView tv;
    }


    /**
     * onFirst and onSecond behave the same: the name is ignored and the uid goes to the listener,
     * so nothing tells the listener which name was tapped.
     */
    private class UserClick implements THtmlTextView.OnUserClick {


        @Override
        public void onFirst(String name, String uid) {
            if (mTrendUserClickListener != null) {
                mTrendUserClickListener.onClick(uid);
            }
        }

        @Override
        public void onSecond(String name, String uid) {
            if (mTrendUserClickListener != null) {
                mTrendUserClickListener.onClick(uid);
            }
        }
    }

    /**
     * The notifyDataSetChanged call makes the attached list re-read getCount and redraw every row.
     */
    public void showAll() {
        showAll = true;
        notifyDataSetChanged();
    }

    public interface OnTrendUserClickListener {
        void onClick(String uid);
    }

}
