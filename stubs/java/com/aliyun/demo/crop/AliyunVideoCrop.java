// Stand-in for the Aliyun short-video SDK's crop screen (not served by the registry). No video is
// on this host to crop, so the screen closes at once with RESULT_CANCELED and no data. A test
// hands in a video by answering the started intent with a result of its own.
package com.aliyun.demo.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoCrop extends Activity {
    /** Crop mode: scale the video to fill the frame and cut what overflows. */
    public static final int SCALE_CROP = 1;

    public static void startCropForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(activity, AliyunVideoCrop.class);
        intent.putExtras(param.toExtras());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
