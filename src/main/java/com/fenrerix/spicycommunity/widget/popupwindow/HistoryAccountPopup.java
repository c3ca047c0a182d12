/*
 * Lists previously used account names in a dropdown popup so one can be picked. The constructor's
 * object is treated as a List<String>: initData wraps it in a CommonAdapter that puts each name
 * into item_history_account_name, and initView attaches that adapter to a vertical RecyclerView.
 * Tapping a row passes its position and name to the OnItemClickListener, if one is set, and then
 * closes the popup.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;
import com.fenrerix.spicycommunity.widget.recyclerview.decoration.LinearItemDecoration;

import java.util.List;

/**
 * 选择登录账号
 */
public class HistoryAccountPopup extends BasePopupWindow {

    private RecyclerView mRecyclerView;
    private CommonAdapter mCommonAdapter;
    private OnItemClickListener mOnItemClickListener;

    public HistoryAccountPopup(Object object, Activity activity) {
        super(object, activity, R.layout.popup_history_account_list, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void initData() {
        // object must be a List; anything else fails this cast with a ClassCastException.
        mCommonAdapter = new CommonAdapter<String>(activity, R.layout.item_history_account_name, (List<String>) object) {
            @Override
            protected void convert(ViewHolder holder, String bean, int position) {
                TextView mTvName = holder.getView(R.id.tv_history_account);
                mTvName.setText(bean);
            }
        };
    }

    @Override
    protected void initView(View layoutView) {
        // Needs initData to have run first, because the adapter attached below is built there.
        mRecyclerView = layoutView.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mCommonAdapter);
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            /**
             * item 点击监听
             * @param view view
             * @param holder holder
             * @param position 位置
             */
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnItemClickListener != null) {
                    // Takes the name from the same list the adapter shows, then dismisses whether
                    // or not a listener is set.
                    mOnItemClickListener.onItemClick(position, ((List<String>) object).get(position));
                }
                popupWindow.dismiss();
            }

            /**
             * item 长点击监听
             * @param view view
             * @param holder holder
             * @param position  位置
             */
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    @Override
    public void showPopAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // Tells openDialogListener before showing, then anchors the popup below the given view
        // with the given offsets.
        if (openDialogListener != null) {
            openDialogListener.onOpen();//监听打开方法
        }
        //显示位置
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        // update() is skipped on API level 24 (VERSION_CODES.N) and called on every other level.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            //刷新状态
            popupWindow.update();
        }


    }

    @Override
    protected boolean setFocus() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Reports false, rather than throwing, when the popup window has not been created.
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String info);
    }
}
