// Stand-in for the KK live SDK action sheet (SDK not available): a dialog with one text row per item.
package com.galmeto.kkcommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheet extends Dialog {
    protected final LinearLayout items;

    public ActionSheet(Context context) {
        super(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        setContentView(items);
    }

    public ActionSheet addItem(int textRes, int colorRes, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(textRes);
        item.setTextColor(getContext().getResources().getColor(colorRes));
        item.setPadding(40, 30, 40, 30);
        item.setOnClickListener(listener);
        items.addView(item);
        return this;
    }
}
