// Stand-in for the KK live SDK menu dialog (SDK not available): the action sheet with item ids.
package com.galmeto.kkcommon.widget;

import android.content.Context;
import android.view.View;

public class MenuDialog extends ActionSheet {
    public MenuDialog(Context context) {
        super(context);
    }

    public void setStyle(int style) {
    }

    public MenuDialog addItem(int textRes, int colorRes, View.OnClickListener listener, int id) {
        addItem(textRes, colorRes, listener);
        items.getChildAt(items.getChildCount() - 1).setId(id);
        return this;
    }
}
