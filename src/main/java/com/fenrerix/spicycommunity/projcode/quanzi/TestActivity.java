/*
 * Shows the People emoji set in a seven-column grid and inserts a tapped emoji into the edit box
 * at the cursor. A tap can append to the end of the text instead. The grid's string list is filled
 * from mEmojicons in the same order, so an adapter position also indexes mEmojicons directly.
 */
package com.fenrerix.spicycommunity.projcode.quanzi;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.emoji.Emojicon;
import com.fenrerix.spicycommunity.utils.emoji.People;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    private CommonAdapter adapter;
    private List<String> data;

    RecyclerView test;
    TextView textView;
    EditText editText;

    private Emojicon[] mEmojicons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        test = (RecyclerView) findViewById(R.id.test);

        textView = (TextView) findViewById(R.id.tv_test_emoji);
        editText = (EditText) findViewById(R.id.et_test_emoji);

        try{
            // A missing or unreadable font asset is only logged; the screen still loads.
            Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "android_emoji.ttf");
        }catch(Exception e){
            Log.i("EmojiTest->MainActivity", "Catch Exception!");
        }

        data = new ArrayList<>();

        mEmojicons = People.DATA;

        // Keeps data in the same order as mEmojicons; the click handler relies on this to map a
        // grid position to its emoji.
        for (Emojicon em: mEmojicons) {
            data.add(em.getEmoji());
        }

        // Each grid cell shows one emoji string in its tv_test view.
        adapter = new CommonAdapter<String>(this,R.layout.tym_test,data) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_test,s);
            }
        };

        test.setAdapter(adapter);

        // Seven columns, scrolling vertically, so emoji fill rows of seven.
        test.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 获得当前光标的位置
                int index = editText.getSelectionStart();
                // 获得当前的编辑文本框
                Editable edit = editText.getEditableText();
                // 如果光标的位置小于0
                if (index < 0) {
                    // getSelectionStart returns -1 when the field has no selection, which is the
                    // only case that appends at the end.
                    edit.append(mEmojicons[position].getEmoji());
                } else {
                    // 将表情插入到当前光标位置
                    edit.insert(index, mEmojicons[position].getEmoji());
                }
                displayTextView();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void displayTextView() {
    }
}
