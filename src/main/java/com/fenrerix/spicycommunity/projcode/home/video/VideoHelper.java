/*
 * Launches the third-party recorder and cropper screens with fixed capture settings built through
 * AliyunSnapVideoParam.Builder. startRecord opens the recorder. startCrop opens the cropper and
 * passes the given paths as the filter list. Each is started for a result with its own request
 * code, so the calling activity's result handling must tell 2003 from 2005.
 */
package com.fenrerix.spicycommunity.projcode.home.video;

import android.app.Activity;

import com.aliyun.demo.crop.AliyunVideoCrop;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class VideoHelper {

    /**
     * The recording result comes back to the activity under request code 2003. In setMaxDuration,
     * 30 * 1000 * 1000 = 30,000,000. In setMinDuration, 2 * 1000 * 1000 = 2,000,000.
     */
    public static void startRecord(Activity activity) {
        // Settings shared with startCrop: frame rate 25, gop 5, scale crop, HD quality, back
        // camera and beauty off.
        AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder().setFrameRate(25)
                .setGop(5)
                .setCropMode(AliyunVideoCrop.SCALE_CROP)
                .setVideoQuality(VideoQuality.HD)
                .setResolutionMode(0)
                .setRatioMode(2)
                .setNeedRecord(true)
                .setMinCropDuration(10000000)
                .setRecordMode(2)
                .setBeautyStatus(false)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.OFF)

                .setMaxDuration(30 * 1000 * 1000)
                .setMinDuration(2 * 1000 * 1000)
                .setNeedClip(true)
                .setSortMode(0)
                .build();
        // 录制
        AliyunVideoRecorder.startRecordForResult(activity, 2003, mCropParam);
    }

    /**
     * Uses request code 2005 and differs from startRecord in several ways. It turns the flash on
     * and sets a minimum of 10 * 1000 * 1000 = 10,000,000 instead of 2,000,000. It also sets video
     * duration bounds and a filter list from path.
     */
    public static void startCrop(Activity activity, String[] path) {
        AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder().setFrameRate(25)
                .setGop(5)
                .setCropMode(AliyunVideoCrop.SCALE_CROP)
                .setVideoQuality(VideoQuality.HD)
                .setResolutionMode(0)
                .setRatioMode(2)
                .setNeedRecord(true)
                .setMinVideoDuration(10000000)
                .setMaxVideoDuration(60000000)
                .setMinCropDuration(10000000)
                .setRecordMode(2)
                .setFilterList(path)
                .setBeautyStatus(false)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.ON)
                .setMaxDuration(30 * 1000 * 1000)
                .setMinDuration(10 * 1000 * 1000)
                .setNeedClip(true)
                .setSortMode(0)
                .build();
        AliyunVideoCrop.startCropForResult(activity, 2005, mCropParam);
    }

}
