/*
 * Previews a video in a VideoView with standard controls. The path or URL from "string_data" is
 * passed through BackendRedirect.url before it is parsed into a Uri. The right-hand title button
 * ends the page through StartActivityUtils.setResultForActivity. Playback is paused in onPause and
 * stopped before the base class runs onDestroy.
 */
package com.fenrerix.spicycommunity.projcode.home.video.preview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

/**
 * 发帖时预览所附视频：路径或网址放在 "string_data"；点删除时以 RESULT_OK 返回
 */
public class VideoPlayerActivity extends BaseActivity {

    private VideoView mVideoView;
    /**
     * Null when there are no extras; nothing is then played.
     */
    private String mPath;

    @Override
    public String getPageChineseName() {
        return "视频预览";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mPath = bundle.getString("string_data");
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        // This page has no presenter.
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.video_delete);
    }

    @Override
    protected void initView() {
        mVideoView = (VideoView) findViewById(R.id.video_player_view);
        mVideoView.setMediaController(new MediaController(this));
        // A null or empty path skips loading, so the player stays blank, but the controller is
        // still attached.
        if (!TextUtils.isEmpty(mPath)) {
            mVideoView.setVideoURI(Uri.parse(BackendRedirect.url(mPath)));
            mVideoView.start();
        }
    }

    @Override
    protected void initListener() {
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries no data; the result itself tells the caller to remove the
                // video.
                StartActivityUtils.setResultForActivity(VideoPlayerActivity.this, null);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing while the activity is not in the foreground.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped while the view still exists, before the base class tears the
        // activity down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
