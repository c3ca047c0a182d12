// Stand-in for the KK live SDK base screen (SDK not available): holds the page callback and sets
// the title bar text.
package com.galmeto.kkcommon.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galmeto.kkcommon.activity.callback.ActivityCallback;
import com.galmeto.meshow.R;

public class BaseActivity extends Activity {
    protected Object callback = new ActivityCallback();

    protected void initTitleBar(String title) {
        View text = findViewById(R.id.kk_title_text);
        if (text instanceof TextView) {
            ((TextView) text).setText(title);
        }
        View back = findViewById(R.id.left_bt);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
