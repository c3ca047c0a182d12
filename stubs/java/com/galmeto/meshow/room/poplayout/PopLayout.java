// Stand-in for the KK live SDK pop-up layer (SDK not available): a popup window over an anchor view.
package com.galmeto.meshow.room.poplayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopLayout {
    private final View anchor;
    private final PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public PopLayout(View anchor) {
        this.anchor = anchor;
    }

    public void setup(Object animation, String pageId, Object owner) {
        window.setOutsideTouchable(true);
    }

    public void setContent(View content) {
        window.setContentView(content);
    }

    public void showAt(int gravity) {
        window.showAtLocation(anchor, gravity, 0, 0);
    }

    public void dismiss() {
        window.dismiss();
    }
}
