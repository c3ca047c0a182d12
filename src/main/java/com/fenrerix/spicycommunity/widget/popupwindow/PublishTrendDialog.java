/*
 * Asks the user to confirm publishing a post in a popup 218 dp wide, converted to pixels for the
 * current screen, with yes and no buttons. The prompt text is kept in mContent and shown in
 * tv_content when it is non-null and non-empty, either when the view is built or later through
 * setmContent. Each button dismisses the popup before calling the matching method of an optional
 * OnPopClickListener.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.ScreenTools;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 发帖确认弹窗
 */

public class PublishTrendDialog extends BasePopupWindow implements View.OnClickListener{

    private String mContent = "";
    private TextView tv_content;
    private OnPopClickListener mPopClickListener;

    public PublishTrendDialog(Activity activity) {
        super(null, activity, R.layout.dialog_publish_trend, R.style.PopupTrans_Down, ScreenTools.instance(activity).dip2px(218),WRAP_CONTENT);
    }

    public PublishTrendDialog(Activity activity, String content) {
        super(null, activity, R.layout.dialog_publish_trend,  R.style.PopupTrans_Down, ScreenTools.instance(activity).dip2px(218),WRAP_CONTENT);
        mContent = content;
        setmContent(content);
    }


    public void setPopClickListener(OnPopClickListener popClickListener) {
        mPopClickListener = popClickListener;
    }

    public String getmContent() {
        return mContent;
    }

    /**
     * Stores any value, but only non-null, non-empty text replaces what the view shows, so passing
     * null or an empty string leaves the current text in place.
     */
    public void setmContent(String mContent) {
        this.mContent = mContent;
        if (mContent != null && !mContent.isEmpty()) {
            tv_content.setText(mContent);
        }
    }

    @Override
    protected void initData()       {    }

    @Override
    protected void initView(View layoutView) {
        TextView tv_yes = (TextView) layoutView.findViewById(R.id.publish_dialog_yes);
        TextView tv_not = (TextView) layoutView.findViewById(R.id.publish_dialog_not);
        tv_content = (TextView) layoutView.findViewById(R.id.publish_dialog_content);
        // Shows content that was set before the view existed; with no content the layout's own
        // text remains.
        if (mContent != null && !mContent.isEmpty()) {
            tv_content.setText(mContent);
        }
        tv_yes.setOnClickListener(this);
        tv_not.setOnClickListener(this);
    }

    /**
     * Both buttons dismiss first, so the listener always sees the popup already closed; with no
     * listener set, a tap only closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_dialog_yes:
                popupWindow.dismiss();
                if(mPopClickListener!=null){
                    mPopClickListener.onSure();
                }
                break;
            case R.id.publish_dialog_not:
                popupWindow.dismiss();
                if(mPopClickListener!=null){
                    mPopClickListener.onCancle();
                }
                break;
        }
    }

    public interface OnPopClickListener {
        void onSure();

        void onCancle();
    }

}
