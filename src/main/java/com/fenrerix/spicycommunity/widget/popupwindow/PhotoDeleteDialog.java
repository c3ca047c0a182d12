/*
 * Shows a bottom popup with delete and cancel buttons and reports the choice through
 * PublishTrendDialog's click-listener type. Each button first dismisses the popup, then calls
 * onSure or onCancle if a listener was set. With no listener set, a tap only closes the popup.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class PhotoDeleteDialog extends BasePopupWindow implements View.OnClickListener {


    /**
     * Optional, and null until setPopClickListener is called.
     */
    private PublishTrendDialog.OnPopClickListener mPopClickListener;


    public PhotoDeleteDialog(Activity activity) {

        super(null, activity, R.layout.photo_delete_dialog, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {

        Button delete = (Button) layoutView.findViewById(R.id.photo_delete_do);
        Button cancle = (Button) layoutView.findViewById(R.id.photo_delete_cancle);
        delete.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.photo_delete_do:

                // Because the popup is dismissed before the callback, the listener runs with the
                // popup already closed.
                popupWindow.dismiss();
                if (mPopClickListener != null) {

                    mPopClickListener.onSure();
                }
                break;
            case R.id.photo_delete_cancle:

                popupWindow.dismiss();
                if (mPopClickListener != null) {

                    mPopClickListener.onCancle();
                }
                break;
        }

    }


    public void setPopClickListener(PublishTrendDialog.OnPopClickListener onPopClickListener) {

        this.mPopClickListener = onPopClickListener;

    }
}
