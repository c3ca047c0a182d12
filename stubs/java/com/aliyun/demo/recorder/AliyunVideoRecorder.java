// Stand-in for the Aliyun short-video SDK's recorder screen (not served by the registry). This host
// has no camera, so the screen records nothing: it returns only a video file that a test handed in
// beforehand with offerVideo (the user's recording), as result type 4002 with output_path; with
// none it closes at once with RESULT_CANCELED and no data.
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder extends Activity {
    private static String sOffered;

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(activity, AliyunVideoRecorder.class);
        intent.putExtras(param.toExtras());
        activity.startActivityForResult(intent, requestCode);
    }

    /** Test entry: the video file the next recording returns, as if the user recorded it. */
    public static void offerVideo(String path) {
        sOffered = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sOffered == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_type", 4002).putExtra("output_path", sOffered));
            sOffered = null;
        }
        finish();
    }
}
