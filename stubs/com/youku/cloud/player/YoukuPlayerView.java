// Stand-in for the Youku cloud SDK's YoukuPlayerView (com.youku, not served): a player host. The
// Youku player engine is not part of this build, so no video loads and none plays; the view keeps
// its screen mode and listeners.
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {

    private PlayerListener mPlayerListener;
    private YoukuUIListener mUIListener;
    private boolean mFullScreen;
    private boolean mShowBackBtn;
    private boolean mUseOrientation;
    private VideoDefinition mPreferDefinition;

    public YoukuPlayerView(Context context) {
        super(context);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachActivity(Activity activity) {
    }

    public void setPlayerListener(PlayerListener listener) {
        mPlayerListener = listener;
    }

    public void setUIListener(YoukuUIListener listener) {
        mUIListener = listener;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        mPreferDefinition = definition;
    }

    public void setShowBackBtn(boolean show) {
        mShowBackBtn = show;
    }

    public void setUseOrientation(boolean useOrientation) {
        mUseOrientation = useOrientation;
    }

    public void playYoukuVideo(String vid) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seekTo(int msec) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void goFullScreen() {
        mFullScreen = true;
    }

    public void goSmallScreen() {
        mFullScreen = false;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void showSystemUI() {
    }

    public void release() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
