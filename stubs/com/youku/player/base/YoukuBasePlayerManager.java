// Stand-in for the old Youku player SDK's YoukuBasePlayerManager (com.youku, not served). The player
// engine is not part of this build: initialization never succeeds, so onInitializationSuccess is
// never called and there is no media player delegate.
package com.youku.player.base;

import android.app.Activity;
import android.view.KeyEvent;

import com.youku.player.ui.interf.IMediaPlayerDelegate;

public abstract class YoukuBasePlayerManager {

    private final Activity mActivity;

    public YoukuBasePlayerManager(Activity activity) {
        mActivity = activity;
    }

    public abstract void setPadHorizontalLayout();

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();

    public IMediaPlayerDelegate getMediaPlayerDelegate() {
        return null;
    }

    public void addPlugins() {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onBackPressed() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldCallSuperKeyDown() {
        return true;
    }

    public boolean onSearchRequested() {
        return false;
    }

    public void lockScreen(boolean lock) {
    }
}
