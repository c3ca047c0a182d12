// Stand-in for the KK live SDK's ID-photo camera screen (a device screen, not rebuilt): it takes no
// picture and returns at once without a result.
package com.galmeto.meshow.push.apply;

import android.app.Activity;
import android.os.Bundle;

public class ApplyCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
