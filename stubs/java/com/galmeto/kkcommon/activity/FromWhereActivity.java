// Stand-in for the KK live SDK screen that remembers where it was opened from (SDK not available).
package com.galmeto.kkcommon.activity;

import com.galmeto.kkcommon.activity.callback.BaseActivityCallback;

public class FromWhereActivity extends BaseActivity {
    public FromWhereActivity() {
        callback = new BaseActivityCallback();
    }
}
