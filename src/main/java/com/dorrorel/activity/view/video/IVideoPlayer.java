package com.dorrorel.activity.view.video;

import android.app.Activity;
import android.view.View;

/**
 * An embedded video player (the Youku one: IVideoPlayerYouku) as the pages drive it, with the mask
 * UI it reports its states to.
 */
public interface IVideoPlayer {

    void attachActivity(Activity activity);

    void goFullScreen();

    void goSmallScreen();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    View getPlayView();

    boolean isFullScreen();

    boolean isPlaying();

    boolean isPrepared();

    void netTypeChange(int status);

    boolean onBackPressed();

    void onDestroy();

    void onPause();

    void onResume();

    boolean pausePlay();

    boolean resumePlay(boolean isOnlyMobileDataConfig);

    void retryPlay(boolean isOnlyMobileDataConfig);

    void seekTo(int msec);

    void setShowBackBtn(boolean isShow);

    void setStateListener(IVideoPlayerMaskUI streamController);

    void setVideoController(VideoPlayerController videoPlayerController);

    void setVideoUrl(String videoUrl);

    void showToolbar(boolean isVideoEnd);

    boolean startPlay(boolean isOnlyMobileDataConfig);

    boolean stopPlay();

    /**
     * The overlay showing the player's loading, buffering, error, mobile-data, cover and end
     * states.
     */
    interface IVideoPlayerMaskUI {

        void onShowLoadVideoInfo();

        void onHideLoadVideoInfo();

        void setShowToolBar(boolean isShow);

        void onShowBuffering();

        void onHideBuffering();

        void onShowError(IVideoPlayer instance);

        void onHideError();

        boolean onShowG2Net(IVideoPlayer instance, int videoState);

        void onHideG2Net();

        void onShowVideoCover(IVideoPlayer instance);

        void onHideVideoCover();

        void onVideoEnd(IVideoPlayer instance);

        void onHideVideoEnd();
    }

    /**
     * External playback controls a page may attach.
     */
    interface VideoPlayerController {
    }
}
