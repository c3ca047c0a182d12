// Stand-in for the Aliyun short-video SDK's AliyunSnapVideoParam (not served by the registry): the
// settings of a record or crop screen, handed to it as intent extras.
package com.aliyun.struct.snap;

import android.os.Bundle;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {
    private final Bundle mExtras = new Bundle();

    public Bundle toExtras() {
        return new Bundle(mExtras);
    }

    public static class Builder {
        private final AliyunSnapVideoParam mParam = new AliyunSnapVideoParam();
        private final Bundle b = mParam.mExtras;

        public Builder setFrameRate(int frameRate) { b.putInt("frame_rate", frameRate); return this; }

        public Builder setGop(int gop) { b.putInt("gop", gop); return this; }

        public Builder setCropMode(int cropMode) { b.putInt("crop_mode", cropMode); return this; }

        public Builder setVideoQuality(VideoQuality quality) { b.putString("video_quality", quality.name()); return this; }

        public Builder setResolutionMode(int mode) { b.putInt("resolution_mode", mode); return this; }

        public Builder setRatioMode(int mode) { b.putInt("ratio_mode", mode); return this; }

        public Builder setNeedRecord(boolean needRecord) { b.putBoolean("need_record", needRecord); return this; }

        public Builder setMinVideoDuration(int duration) { b.putInt("min_video_duration", duration); return this; }

        public Builder setMaxVideoDuration(int duration) { b.putInt("max_video_duration", duration); return this; }

        public Builder setMinCropDuration(int duration) { b.putInt("min_crop_duration", duration); return this; }

        public Builder setRecordMode(int mode) { b.putInt("record_mode", mode); return this; }

        public Builder setFilterList(String[] filters) { b.putStringArray("filter_list", filters); return this; }

        public Builder setBeautyStatus(boolean on) { b.putBoolean("beauty_status", on); return this; }

        public Builder setCameraType(CameraType type) { b.putString("camera_type", type.name()); return this; }

        public Builder setFlashType(FlashType type) { b.putString("flash_type", type.name()); return this; }

        public Builder setMaxDuration(int duration) { b.putInt("max_duration", duration); return this; }

        public Builder setMinDuration(int duration) { b.putInt("min_duration", duration); return this; }

        public Builder setNeedClip(boolean needClip) { b.putBoolean("need_clip", needClip); return this; }

        public Builder setSortMode(int mode) { b.putInt("sort_mode", mode); return this; }

        public AliyunSnapVideoParam build() {
            return mParam;
        }
    }
}
