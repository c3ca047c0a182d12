/*
 * Lists the font size labels from setting_font_dec and tracks the chosen row in mPosition. A tap
 * saves through FontSetPresenter and moves the highlight at once. On start, getDefaultFont has the
 * presenter report the stored choice back through setDefaultFontPostion. The adapter paints only
 * the row whose position equals mPosition in the red color.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.font;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;

import java.util.Arrays;

/**
 * 字体大小：列出 setting_font_dec，点选即保存，当前项标红
 */
public class FontSetFragment extends BaseFragment<FontSetPresenter> implements FontSetContract.View {

    private String[] mFonts;
    /**
     * -1 matches no row, so nothing is red until a position is reported.
     */
    private int mPosition = -1;
    private CommonAdapter<String> mAdapter;

    @Override
    public String getPageChineseName() {
        return getString(R.string.setting_font_size);
    }

    @Override
    protected void initIntent() {
        // Loaded here because initView wraps this array in the adapter and uses it to look up the
        // clicked label.
        mFonts = getResources().getStringArray(R.array.setting_font_dec);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.setting_font_size);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_font_set;
    }

    @Override
    protected FontSetPresenter setPresenter() {
        return new FontSetPresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_font);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_font, Arrays.asList(mFonts)) {
            @Override
            protected void convert(ViewHolder holder, String font, int position) {
                holder.setText(R.id.tv_dec, font);
                ((TextView) holder.getView(R.id.tv_dec)).setTextColor(getResources().getColor(
                        position == mPosition ? R.color.main_red_color : R.color.textcolor_333333));
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Saves both the label and its index. For example, tapping the third row saves
                // mFonts[2] with position 2.
                mPresenter.saveFont(mFonts[position], position);
                setDefaultFontPostion(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        list.setAdapter(mAdapter);
        mPresenter.getDefaultFont();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void setDefaultFontPostion(int postion) {
        mPosition = postion;
        // A full refresh rebinds every row, so the previously red row returns to the normal color.
        mAdapter.notifyDataSetChanged();
    }
}
