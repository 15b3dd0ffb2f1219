package com.dorrorel.activity.ui;

import android.os.Bundle;

import com.dorrorel.activity.ui.base.BaseActivity;
import com.youku.cloud.player.YoukuPlayerView;

/**
 * Plays the video named by the "video_id" extra full screen (a link from a news, topic or post
 * page).
 */
public class PlayerActivity extends BaseActivity {

    private YoukuPlayerView mPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayerView = new YoukuPlayerView(this);
        setContentView(mPlayerView);
        mPlayerView.attachActivity(this);
        mPlayerView.setShowBackBtn(true);
        String videoId = getIntent().getStringExtra("video_id");
        if (videoId != null) {
            mPlayerView.playYoukuVideo(videoId);
        }
    }

    @Override
    protected void onPause() {
        mPlayerView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPlayerView.release();
        super.onDestroy();
    }
}
