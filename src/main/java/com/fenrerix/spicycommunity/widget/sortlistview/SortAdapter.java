/*
 * ListView adapter for users already sorted so that equal sort letters are adjacent. Section
 * numbers are the character codes of the first sort letter. getView shows a row's letter header
 * only when that row is the first one holding its section, which getPositionForSection finds by a
 * linear scan. updateListView and dataChange both swap in a new list and refresh the view.
 */
package com.fenrerix.spicycommunity.widget.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.fenrerix.spicycommunity.utils.GlideUtils;

import java.util.List;

/**
 * 按首字母分组的好友列表，每组第一行显示字母标题；分区号即首字母的字符码。
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private List<User> mList;

    public SortAdapter(Context context, List<User> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 换成筛选后的列表
     */
    public void updateListView(List<User> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void dataChange(List<User> list) {
        updateListView(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public User getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item, parent, false);
        }
        User user = mList.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // 该字母的第一行才显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(user.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(user.getUsername());
        GlideUtils.disPlayNormalImage(user.getHead(), (ImageView) convertView.findViewById(R.id.head), mContext);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Sort letters must be non-empty, since charAt(0) throws otherwise.
        return mList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 第一个以该字母开头的位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            // Scans the whole list on each call, and getView makes this call for every row it
            // draws.
            if (mList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
