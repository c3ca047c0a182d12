/*
 * Shows a page picker for a multi-page thread, where object is the list of page numbers and
 * mSelect is the current page, which is highlighted. Tapping a different page updates mSelect,
 * redraws the list and reports the page through onPageSelectListener; every tap closes the popup.
 * refreshSelect lets the caller keep the highlight and the page count in step with the thread.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ThreadDetailPagePopupWindow extends BasePopupWindow<List<Integer>> {
    private RecyclerView mRvList;
    private CommonAdapter<Integer> mAdapter;
    private onPageSelectListener mPageSelectListener;
    /**
     * Compared with each Integer page by unboxing; it is 1 until the constructor stores the given
     * page.
     */
    private int mSelect = 1;

    public ThreadDetailPagePopupWindow(List<Integer> object, Activity activity, int select) {
        super(object, activity, R.layout.popup_rv, R.style.PopupTrans_Views_UP, MATCH_PARENT, WRAP_CONTENT);
        this.mSelect = select;
    }

    public void setPageSelectListener(onPageSelectListener mPageSelectListener) {
        this.mPageSelectListener = mPageSelectListener;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {
        mRvList = (RecyclerView) layoutView.findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonAdapter<Integer>(activity, R.layout.item_font, object) {

            @Override
            protected void convert(ViewHolder holder, final Integer page, int position) {
                TextView mTvDec = holder.getView(R.id.tv_dec);
                // The label wraps the page number, so page 3 becomes 第3页.
                mTvDec.setText("第" + page + "页");
                if (mSelect == page) {
                    mTvDec.setTextColor(ContextCompat.getColor(activity, R.color.toolbar_theme_color));
                } else {
                    mTvDec.setTextColor(ContextCompat.getColor(activity, R.color.textcolor_333333));
                }

                //开始设置监听事件
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the page already selected only closes the popup, with no redraw
                        // and no listener call.
                        if (mSelect != page) {
                            mSelect = page;
                            mAdapter.notifyDataSetChanged();
                            if (mPageSelectListener != null) {
                                mPageSelectListener.selectPage(page);
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        };
        mRvList.setAdapter(mAdapter);
    }

    public void refreshSelect(int index, int maxPage) {
        if (mSelect != index) {
            mSelect = index;
            mAdapter.notifyDataSetChanged();
        }
        // Rebuilds the list only when its last element differs from maxPage: with pages [1, 2, 3]
        // and maxPage 5, the list becomes [1, 2, 3, 4, 5]. The list must not be empty, because its
        // last element is read first. It is changed in place, which is why notifying the adapter
        // is enough for it to show the new items.
        if (maxPage != object.get(object.size() - 1)) {
            object.clear();
            for (int i = 1; i <= maxPage; i++) {
                object.add(i);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showPopAsDropDown(View parent, int xoff, int yoff, int gravity) {
        if (this.openDialogListener != null) {
            this.openDialogListener.onOpen();
        }
        // The gravity overload needs API 19; older systems throw and fall back to the
        // three-argument call.
        try {
            popupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        } catch (Throwable e) {
            popupWindow.showAsDropDown(parent, xoff, yoff);
        }

        // API 24 上不调用 update
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            return;

        popupWindow.update();

    }

    public interface onPageSelectListener {
        void selectPage(int page);
    }
}
