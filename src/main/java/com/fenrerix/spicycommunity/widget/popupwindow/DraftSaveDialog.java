/*
 * Offers three buttons in a full-width popup: discard the draft, save it, or cancel. Each button
 * closes the popup first. Discard and save then call quiteSaveDraft or saveDraft on the listener
 * given to the constructor, while cancel calls nothing.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class DraftSaveDialog extends BasePopupWindow implements View.OnClickListener {

    private OnClickSaveDraftListener onClickSaveDraftListener;

    /**
     * The listener may be null; the discard and save buttons then only close the popup.
     */
    public DraftSaveDialog(Activity activity, OnClickSaveDraftListener listener) {
        super(null, activity, R.layout.draft_save_dialog, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        onClickSaveDraftListener = listener;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {
        Button unsave_draft = (Button) layoutView.findViewById(R.id.unsave_draft);
        Button save_draf = (Button) layoutView.findViewById(R.id.save_draf);
        Button cancle = (Button) layoutView.findViewById(R.id.cancle);

        unsave_draft.setOnClickListener(this);
        save_draf.setOnClickListener(this);
        cancle.setOnClickListener(this);

    }

    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // Every branch dismisses before calling back, so the listener always runs with the popup
        // already closed.
        switch (v.getId()) {
            case R.id.unsave_draft:
                popupWindow.dismiss();
                if (onClickSaveDraftListener != null) {
                    onClickSaveDraftListener.quiteSaveDraft();
                }
                break;
            case R.id.save_draf:
                popupWindow.dismiss();
                if (onClickSaveDraftListener != null) {
                    onClickSaveDraftListener.saveDraft();
                }
                break;
            case R.id.cancle:
                popupWindow.dismiss();
                break;

        }

    }

    /**
     * saveDraft answers the save_draf button and quiteSaveDraft answers the unsave_draft button.
     */
    public interface OnClickSaveDraftListener {
        void saveDraft();

        void quiteSaveDraft();
    }

}
