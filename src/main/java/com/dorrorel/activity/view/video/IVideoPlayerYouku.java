/*
 * Wraps a third-party SDK player view in a FrameLayout and adapts it to the IVideoPlayer
 * interface. It keeps its own playState code and sends overlay changes to an optional
 * IVideoPlayerMaskUI. The constructors create and add the player view, and attachActivity must
 * then be called so that listeners and playback options reach that view. SDK callbacks in
 * playerListener, together with calls such as startPlay, onPause and netTypeChange, update
 * playState and choose which overlay to show: cover, loading, buffering, error, end or a
 * mobile-network prompt. videoUrl and videoChanged together decide whether startPlay loads a new
 * video or only resumes the current one.
 */
package com.dorrorel.activity.view.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrorel.activity.ui.pub.VideoPlayerActivity;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.module.VideoInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

public class IVideoPlayerYouku extends FrameLayout implements IVideoPlayer {

    // 当前播放状态：1 未开始 2 开始加载 3 就绪 4 缓冲中 5 出错 6 播放结束 7 暂停
    public byte playState = 1;
    // 播放地址
    public String videoUrl = "";
    public YoukuPlayerView playerView;
    /**
     * Set by attachActivity; the back button handler and onResume read it.
     */
    public Activity activity;
    /**
     * Set when setVideoUrl receives a different URL and cleared by startPlay once playYoukuVideo
     * is issued; while it is false, startPlay only calls play() on the loaded video.
     */
    public boolean videoChanged;
    /**
     * May stay null; the show and hide helpers check hasMaskUI first, so without a mask the player
     * runs with no overlays.
     */
    public IVideoPlayerMaskUI maskUI;

    /**
     * Takes effect only after configurePlayer registers it on the player view; each callback
     * updates playState and toggles mask overlays.
     */
    public PlayerListener playerListener = new PlayerListener() {

        // 视频加载结束，可以播放了
        @Override
        public void onLoaded() {
            hideBuffering();
            playState = 3;
            updateToolbarForOrientation();
        }

        // 广告开始
        @Override
        public void onAdBegin(int adType) {

        }

        // 广告播放结束
        @Override
        public void onAdEnd(int adType) {

        }

        // 正片开始播放
        @Override
        public void onRealVideoStart() {
            hideLoadVideoInfo();
            hideVideoCover();
            playState = 3;
            updateToolbarForOrientation();
        }

        // 播放完成
        @Override
        public void onComplete() {
            // When connected but not on Wi-Fi, the end screen is replaced by a mobile-network
            // replay prompt; on Wi-Fi or with no connection the normal end screen is shown.
            boolean result = !NetworkUtils.isWifiConnected() && NetworkUtils.isConnected();
            if (result) {
                showReplayG2();
            } else {
                showVideoEnd();
            }
            playState = 6;
        }

        // 加载视频信息
        @Override
        public void onVideoInfoGetted(boolean isVisibleFlag, VideoInfo pVideoInfo) {
            super.onVideoInfoGetted(isVisibleFlag, pVideoInfo);
            hideLoadVideoInfo();
            playState = 3;
        }

        @Override
        public void onLoading() {
            showBuffering();
            playState = 4;
        }

        @Override
        public void onError(int error_code, PlayerErrorInfo pErrorInfo) {
            // Errors reuse the timeout path, which sets state 5 and shows the error overlay, and
            // then show the toolbar if the host is VideoPlayerActivity.
            onTimeout();
            showToolbarIfVideoActivity();
        }

        @Override
        public void onTimeout() {
            playState = 5;
            showError();
        }

    };
    /**
     * Registered with playerListener in configurePlayer; handles the back and full-screen buttons
     * drawn by the player view.
     */
    public YoukuUIListener uiListener = new YoukuUIListener() {

        @Override
        public void onBackBtnClick() {
            // Back first leaves full screen; only when the view is already small does it finish
            // the attached activity, and it skips that if no activity was attached.
            if (!onBackPressed()) {
                Activity activity = IVideoPlayerYouku.this.activity;
                if (activity != null)
                    activity.finish();
            }
        }

        @Override
        public void onFullBtnClick() {
            if (isFullScreen()) {
                goSmallScreen();
            } else {
                goFullScreen();
            }
        }
    };

    public IVideoPlayerYouku(Context context) {
        super(context);
        // All three constructors create playerView here, so it is non-null from construction on;
        // listeners are added later, by attachActivity.
        initPlayer();
    }

    public IVideoPlayerYouku(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public IVideoPlayerYouku(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    @Override
    public void attachActivity(Activity activity) {
        // The activity is passed to the view before configurePlayer sets its options and
        // listeners.
        playerView.attachActivity(activity);
        this.activity = activity;
        configurePlayer();
    }

    @Override
    public void goFullScreen() {
        playerView.goFullScreen();
    }

    @Override
    public void goSmallScreen() {
        playerView.goSmallScreen();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public View getPlayView() {
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return playerView.isFullScreen();
    }

    @Override
    public boolean isPlaying() {
        return playerView.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        // For example, state 2 (loading) gives false and state 4 (buffering) gives true.
        return playState >= 3;
    }

    @Override
    public void netTypeChange(int status) {
        // 网络不可用
        if (status == 5) {
            hideVideoCover();
            hideLoadVideoInfo();
            showToolbarIfVideoActivity();
        }
        // wifi 网络
        else if (status == 1) {
            // On Wi-Fi, states 1 through 7 each drop the mobile-network prompt; state 1 returns to
            // the cover and state 6 shows the end screen again.
            switch (playState) {
                case 1:
                    hideG2Net();
                    showVideoCover();
                    break;
                case 2:
                case 3:
                case 4:
                    hideG2Net();
                    playerView.showSystemUI();
                    break;
                case 7:
                    pausePlay();
                    hideG2Net();
                    break;
                case 5:
                    hideLoadVideoInfo();
                    hideG2Net();
                    break;
                case 6:
                    hideG2Net();
                    showVideoEnd();
                    break;
                default:
                    break;
            }
        }
        // 移动网络
        else {
            // On mobile data, states 1 and 2 get a start prompt, 3, 4 and 7 get a resume prompt,
            // and 6 gets a replay prompt; playback is paused before each prompt except replay.
            switch (playState) {
                case 1:
                case 2:
                    pausePlay();
                    showStartG2();
                    break;
                case 3:
                case 4:
                    pausePlay();
                    showResumeG2();
                    break;
                case 6:
                    showReplayG2();
                    break;
                case 7:
                    pausePlay();
                    showResumeG2();
                    break;
                default:
                    break;
            }

            // Pauses once more for states the switch leaves alone, such as 5, in case the view is
            // still playing.
            if (isPlaying()) {
                pausePlay();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isFullScreen()) {
            goSmallScreen();
            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        // The player is released before the view's own onDestroy runs.
        playerView.release();
        playerView.onDestroy();
    }

    @Override
    public void onPause() {
        pausePlay();
        playerView.onPause();
        // State 7 tells onResume and netTypeChange that playback was suspended with the host.
        playState = 7;
    }

    @Override
    public void onResume() {
        if (UIUtils.isPortrait()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

        // 重新检测网络
        if (playState == 7) {
            // If the host resumes on mobile data, the start prompt is shown and playback stays
            // paused until the user acts.
            boolean isConnected = NetworkUtils.isConnected();
            boolean isWifi = NetworkUtils.isWifiConnected();
            if (isConnected && !isWifi) {
                showStartG2();
            }
        }
    }

    @Override
    public boolean pausePlay() {
        if (playerView.isPlaying()) {
            playerView.pause();
            return true;
        }

        return false;
    }

    @Override
    public boolean resumePlay(boolean isOnlyMobileDataConfig) {
        // Returns true only when play() was issued; if the view is already playing, nothing
        // happens and false is returned.
        if (!playerView.isPlaying()) {
            playerView.play();
            return true;
        }

        return false;
    }

    /**
     * Reloads the current URL from the start and sets state 3 right away, without waiting for
     * onLoaded.
     */
    public void restartFormG2() {
        playState = 3;
        playerView.playYoukuVideo(videoUrl);
    }

    @Override
    public void retryPlay(boolean isOnlyMobileDataConfig) {
        playerView.play();
    }

    @Override
    public void seekTo(int msec) {
        playerView.seekTo(msec);
    }

    @Override
    public void setShowBackBtn(boolean isShow) {
        playerView.setShowBackBtn(isShow);
    }

    @Override
    public void setStateListener(IVideoPlayerMaskUI streamController) {
        this.maskUI = streamController;
    }

    @Override
    public void setVideoController(VideoPlayerController videoPlayerController) {

    }

    @Override
    public void setVideoUrl(String videoUrl) {
        // Passing the same URL does nothing, so repeated calls don't interrupt playback; a new URL
        // stops the video, resets state to 1, flags videoChanged so the next startPlay loads it,
        // and brings back the cover.
        if (!this.videoUrl.equals(videoUrl)) {
            stopPlay();
            playState = 1;
            videoChanged = true;
            this.videoUrl = videoUrl;
            resetVideoView();
        }
    }

    @Override
    public void showToolbar(boolean isVideoEnd) {
        // Like the helpers below, this checks hasMaskUI.
        if (hasMaskUI()) {
            maskUI.setShowToolBar(isVideoEnd);
        }
    }

    @Override
    public boolean startPlay(boolean isOnlyMobileDataConfig) {
        if (TextUtil.isEmpty(videoUrl)) {
            return false;
        }

        // Playback goes ahead if the caller allows mobile data, on Wi-Fi, or with no connection at
        // all; for example, on mobile data with isOnlyMobileDataConfig false, the start prompt is
        // shown and false is returned.
        if (isOnlyMobileDataConfig || NetworkUtils.isWifiConnected() || !NetworkUtils.isConnected()) {
            hideVideoCover();
            hideVideoEnd();
            // The first start after a URL change loads the video with state 2 and the loading
            // overlay; later starts set state 3 and resume directly.
            if (videoChanged) {
                playState = 2;
                videoChanged = false;
                showLoadVideoInfo();
                playerView.playYoukuVideo(videoUrl);
            } else {
                playState = 3;
                playerView.play();
            }

            return true;
        } else {
            hideVideoCover();
            showStartG2();
            return false;
        }
    }

    @Override
    public boolean stopPlay() {
        playerView.stop();
        return true;
    }

    public final boolean hasMaskUI() {
        return maskUI != null;
    }

    /**
     * Shows the toolbar only when the view's context is VideoPlayerActivity.
     */
    public final void showToolbarIfVideoActivity() {
        Context context = getContext();
        if (context instanceof VideoPlayerActivity) {
            showToolbar(true);
        }
    }

    public final void showBuffering() {
        if (hasMaskUI()) {
            maskUI.onShowBuffering();
        }
    }

    public final void showError() {
        if (hasMaskUI()) {
            maskUI.onShowError(this);
        }
    }

    /**
     * Passes 3 as the prompt kind to onShowG2Net; showResumeG2 passes 1 and showStartG2 passes 2.
     */
    public final void showReplayG2() {
        if (hasMaskUI()) {
            maskUI.onShowG2Net(this, 3);
        }
    }

    public final void showResumeG2() {
        if (hasMaskUI()) {
            maskUI.onShowG2Net(this, 1);
        }
    }

    public final void showStartG2() {
        if (hasMaskUI()) {
            maskUI.onShowG2Net(this, 2);
        }
    }

    public final void showLoadVideoInfo() {
        if (hasMaskUI()) {
            maskUI.onShowLoadVideoInfo();
        }
    }

    public final void showVideoCover() {
        if (hasMaskUI()) {
            maskUI.onShowVideoCover(this);
        }
    }

    public final void showVideoEnd() {
        if (hasMaskUI()) {
            maskUI.onVideoEnd(this);
        }
    }

    /**
     * Turns on orientation-driven full screen, prefers HD and registers both listeners; until this
     * runs, no SDK callback reaches this class.
     */
    public final void configurePlayer() {
        playerView.setUseOrientation(true);
        playerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        playerView.setPlayerListener(playerListener);
        playerView.setUIListener(uiListener);
    }

    // 判断视频播放界面按当前旋转方向决定工具栏是否显示
    public final void updateToolbarForOrientation() {
        // The toolbar is shown only in portrait inside VideoPlayerActivity; in any other portrait
        // host, and in landscape, it is hidden.
        if (UIUtils.isPortrait()) {
            Context context = getContext();
            if (context instanceof VideoPlayerActivity) {
                showToolbar(true);
            } else {
                showToolbar(false);
            }
        } else {
            showToolbar(false);
        }
    }

    public final void hideBuffering() {
        if (hasMaskUI()) {
            maskUI.onHideBuffering();
        }
    }

    public final void hideError() {
        if (hasMaskUI()) {
            maskUI.onHideError();
        }
    }

    public final void hideG2Net() {
        if (hasMaskUI()) {
            maskUI.onHideG2Net();
        }
    }

    public final void hideLoadVideoInfo() {
        if (hasMaskUI()) {
            maskUI.onHideLoadVideoInfo();
        }
    }

    public final void hideVideoCover() {
        if (hasMaskUI()) {
            maskUI.onHideVideoCover();
        }
    }

    public final void hideVideoEnd() {
        if (hasMaskUI()) {
            maskUI.onHideVideoEnd();
        }
    }

    /**
     * Clears the loading, buffering, mobile-network, error and end overlays, then shows the cover,
     * leaving the view as it is before a first start.
     */
    public final void resetVideoView() {
        hideLoadVideoInfo();
        hideBuffering();
        hideG2Net();
        hideError();
        hideVideoEnd();
        showVideoCover();
    }

    public final void initPlayer() {
        // Runs SDK setup before the player view is created in this view's context.
        YoukuInitUtil.getInstance().initYoukuSdk();
        playerView = new YoukuPlayerView(getContext());
        // The player fills the width and takes its own height.
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

}
