/*
 * Lets the reader step a WebView's text size up or down across three levels, 0 to 2, kept under
 * "font_size" in shared preferences. Each step scales the WebView's current text zoom by 1.1 or
 * 0.9 and saves the new level. After every step both buttons are enabled or greyed again, so the
 * level cannot leave that range.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class FontSettingDialog extends BasePopupWindow {

    private WebView webView;

    /**
     * Text zoom read from the WebView's settings when the dialog is built.
     */
    private int defaultFont;

    /**
     * Current level from 0 to 2; plusFont and decreaseFont change it by one and persist it.
     */
    private int currentFontSize;


    public FontSettingDialog(WebView webView, Object object, Activity activity) {
        super(object, activity, R.layout.topic_detail_font_setting, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.webView = webView;
        WebSettings webSettings = webView.getSettings();
        defaultFont = webSettings.getTextZoom();
    }

    /**
     * 需实现父类方法
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {
        // Starts from the saved level, which is 0 when none is stored, and disables decrease at 0
        // and plus at 2.
        currentFontSize = (int) SharePreferUtil.get(activity, "font_size", 0);
        TextView decrease_font = (TextView) layoutView.findViewById(R.id.decrease_font);
        TextView plus_font = (TextView) layoutView.findViewById(R.id.plus_font);

        setClickState(decrease_font,currentFontSize!=0);
        setClickState(plus_font,currentFontSize!=2);
        decrease_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the step, both buttons are checked again: plus is turned off only at level
                // 2, and decrease only at level 0.
                decreaseFont();
                if (currentFontSize == 2) {
                    setClickState(plus_font,false);
                } else {
                    setClickState(plus_font,true);

                }
                if (currentFontSize > 0) {
                    setClickState(decrease_font,true);
                } else {
                    setClickState(decrease_font,false);

                }
            }
        });
        plus_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plusFont();
                if (currentFontSize == 2) {
                    setClickState(plus_font,false);
                } else {
                    setClickState(plus_font,true);

                }
                if (currentFontSize > 0) {
                    setClickState(decrease_font,true);
                } else {
                    setClickState(decrease_font,false);

                }

            }
        });
    }


    /**
     * Raises the level, saves it, and multiplies the current zoom by 1.1 with truncation, so a
     * zoom of 100 becomes 110; the scale works from the current zoom, not from the level.
     */
    private void plusFont() {
        currentFontSize++;
        saveFontSize();
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        webSettings.setTextZoom((int) (textZoom * 1.1));

    }


    /**
     * Lowers the level, saves it, and multiplies the current zoom by 0.9 with truncation, so 100
     * becomes 90.
     */
    private void decreaseFont() {
        currentFontSize--;
        saveFontSize();
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        webSettings.setTextZoom((int) (textZoom * 0.9));
    }


    /**
     * Sets both the clickable and enabled states, and colours the text main red when it can be
     * clicked or grey when it cannot; v must be a TextView for the cast.
     */
    private void setClickState(View v, boolean clickable) {
        v.setClickable(clickable);
        v.setEnabled(clickable);
        ((TextView)v).setTextColor(activity.getResources().getColor(clickable? R.color.main_red_color:R.color.color_999999));
    }

    private void saveFontSize() {
        SharePreferUtil.put(activity, "font_size", currentFontSize);
    }
}
