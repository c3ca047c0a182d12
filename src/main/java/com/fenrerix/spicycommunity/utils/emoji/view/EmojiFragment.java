/*
 * Shows every People.DATA entry as text in an eight-column grid and reports a tapped cell to the
 * listener set with setListener. The adapter array is copied from People.DATA in the same order,
 * so a grid position is also a DATA index.
 */
package com.fenrerix.spicycommunity.utils.emoji.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.fenrerix.spicycommunity.utils.emoji.Emojicon;
import com.fenrerix.spicycommunity.utils.emoji.People;

/**
 * 表情选择面板：点一个表情交给监听者
 */
public class EmojiFragment extends Fragment {

    /**
     * Kept only in this field, not in arguments or saved state, so a fragment recreated by the
     * system has no listener until setListener is called again, and taps are ignored until then.
     */
    private OnEmojiClickListener mListener;

    public static EmojiFragment Instance() {
        return new EmojiFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] emojis = new String[People.DATA.length];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = People.DATA[i].getEmoji();
        }
        GridView grid = new GridView(getActivity());
        // 80 entries at eight per row give ten rows.
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, emojis));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onEmojiClick(People.DATA[position]);
                }
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emojicon emoji);

        void onEmojiDelete();
    }
}
