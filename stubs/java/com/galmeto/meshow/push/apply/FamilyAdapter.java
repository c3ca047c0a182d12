// Stand-in for the KK live SDK family list adapter (SDK not available): lists family names as
// plain text rows; the list starts empty.
package com.galmeto.meshow.push.apply;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FamilyAdapter extends BaseAdapter {
    private Context context;
    private final List<String> list = new ArrayList<String>();

    public FamilyAdapter(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return list;
    }

    public void release() {
        list.clear();
        context = null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(list.get(position));
        return view;
    }
}
