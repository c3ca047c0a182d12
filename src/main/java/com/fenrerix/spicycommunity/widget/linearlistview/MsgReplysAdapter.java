/*
 * Binds reply entries to rows built from the item_reply layout, each row a TTextView that gets the
 * poster name, the replied-to name and the message. getCount decides how many rows an attached
 * list draws: the whole list while showAll is true, otherwise at most count rows. Taps on either
 * name in a row come back through UserClick and are passed on as a uid to the single
 * OnTrendUserClickListener, if one is set.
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

import java.util.List;

/**
 * [消息通知Adapter文件]
 */
public class MsgReplysAdapter extends BaseAdapter {

    /**
     * Row cap that getCount uses only while showAll is false; it is 5 unless setCount changes it.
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
     * Swaps the backing list without notifying, so callers must call notifyDataSetChanged before
     * an attached list shows the new entries.
     */
    public void setmReplysList(List<TrendBean.DatasBean.ClistBean> mReplysList) {
        this.mReplysList = mReplysList;
    }

    /**
     * The list is dereferenced at once, so a null list throws here; a non-empty one logs its first
     * username.
     */
    public MsgReplysAdapter(Context c, List<TrendBean.DatasBean.ClistBean> evaluatereplysList) {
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
     * Takes effect only while showAll is false, and only when the list next asks getCount.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setmTrendUserClickListener(OnTrendUserClickListener mTrendUserClickListener) {
        this.mTrendUserClickListener = mTrendUserClickListener;
    }

    /**
     * Example with showAll false: 8 replies with count 5 give 5 rows, and 3 replies give 3; a null
     * list gives 0 in either mode.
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
     * Reads the backing list directly with no cap, so a position past its size throws.
     */
    @Override
    public TrendBean.DatasBean.ClistBean getItem(int positon) {
        return mReplysList.get(positon);
    }

    /**
     * The position doubles as the id, so an id belongs to a slot, not to a reply.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row when one is given and takes its TTextView from the tag set below;
        // only a new row is inflated and tagged.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reply,
                    parent, false);

            holder.tv = (TTextView) convertView.findViewById(R.id.item_tv_reply);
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
        // Visibility is set in both branches because rows are recycled, and a row hidden for an
        // empty name may come back for a reply that has one.
        if (replyBean.getUsername().isEmpty()) {
            holder.tv.setVisibility(View.GONE);
        } else {
            holder.tv.setVisibility(View.VISIBLE);
        }
        holder.tv.setTText(replyBean.getUsername(), replyBean.getUpname(), replyBean
                .getMessage());
        // Passes the reply's uid and upuid with a new UserClick on each bind; which uid reaches
        // which callback is up to TTextView.
        holder.tv.setOnUserClick(new UserClick(), replyBean.getUid(), replyBean
                .getUpuid());

        holder.tv.setLayoutParams(layoutParams);
        return convertView;

    }

    static class ViewHolder {
        public TTextView tv;
    }


    /**
     * Both callbacks drop the name and forward only the uid, so the listener cannot tell which of
     * the two names was tapped.
     */
    class UserClick implements TTextView.OnUserClick {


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
     * Sets the flag, then calls notifyDataSetChanged so an attached list asks getCount again and
     * rebinds its rows.
     */
    public void showAll() {
        showAll = true;
        notifyDataSetChanged();
    }

    public interface OnTrendUserClickListener {
        void onClick(String uid);
    }

}
