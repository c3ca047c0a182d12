/*
 * Lets the user pick a safety question from a drop-down list and writes the choice into a TextView
 * supplied by the caller. initData reads the string-array resource into mData, and initView binds
 * that list to a vertical RecyclerView. A tap copies the item text into the selection view,
 * colours it, closes the popup and reports the position to OnItemSelectListener. The selection
 * view has to be set with setmSelectionTV before a tap has any effect.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class QuestionListDialog extends BasePopupWindow {

    private LinearLayoutManager layoutManager;
    private CommonAdapter adapter;
    private List<String> mData;
    private RecyclerView mQuestionList;
    private TextView mSelectionTV;
    private OnItemSelectListener listener;

    public QuestionListDialog(Activity activity, OnItemSelectListener listener) {
        super(null, activity, R.layout.login_question_list, 0, MATCH_PARENT, WRAP_CONTENT);
        this.listener = listener;
    }

    @Override
    protected void initData() {
        // Copies the array into a list; the adapter built in initView reads this same list, so it
        // must be filled before initView runs.
        String[] mQuestions = activity.getResources().getStringArray(R.array.safety_question_list);
        mData = new ArrayList<>();
        for (String item: mQuestions) {
            mData.add(item);
        }
    }

    @Override
    protected void initView(View layoutView) {
        mQuestionList = (RecyclerView) layoutView.findViewById(R.id.rv_question_list);
        adapter = new CommonAdapter<String>(activity, R.layout.item_login_spinner, mData){

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_question_time, s);
            }

        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without a selection view the whole tap is dropped: no text change, no dismiss
                // and no listener call.
                if (mSelectionTV != null) {
                    mSelectionTV.setText(mData.get(position));
                    // Item 0 gets the hint colour, so choosing the first entry looks like an empty
                    // field; any other item, for example position 2, gets the normal input colour.
                    if (position == 0) {
                        mSelectionTV.setTextColor(activity.getResources().getColor(R.color.lr_edittext_hint_color));
                    } else {
                        mSelectionTV.setTextColor(activity.getResources().getColor(R.color.lr_edittext_color));
                    }
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onItemSelect(position);
                    }                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        mQuestionList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        mQuestionList.setLayoutManager(layoutManager);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showPopAsDropDown(View parent, int xoff, int yoff, int gravity) {
        setWindowNormal();
        if (this.openDialogListener != null) {
            this.openDialogListener.onOpen();
        }

        // The four-argument showAsDropDown exists only from API 19. On older systems the call
        // throws, for example NoSuchMethodError, and the catch falls back to the overload without
        // gravity.
        try {
            popupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        } catch (Throwable e) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }
        // Reapplies the popup's current settings now that it is showing.
        popupWindow.update();
    }

    public TextView getmSelectionTV() {
        return mSelectionTV;
    }

    /**
     * Must be called before the popup is used; otherwise taps on items are ignored.
     */
    public void setmSelectionTV(TextView mSelectionTV) {
        this.mSelectionTV = mSelectionTV;
    }

    /**
     * item 选择接口
     */
    public interface OnItemSelectListener {

        void onItemSelect(int position);
    }

}
