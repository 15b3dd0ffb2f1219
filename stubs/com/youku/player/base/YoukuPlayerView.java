// Stand-in for the old Youku player SDK's YoukuPlayerView (com.youku, not served): a player host
// with the layout settings for small and full screen and the player callbacks, which no engine
// calls here.
package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {

    private YoukuBasePlayerManager mManager;
    private ViewGroup.LayoutParams mSmallScreenParams;
    private ViewGroup.LayoutParams mFullScreenParams;

    public YoukuPlayerView(Context context) {
        super(context);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initialize(YoukuBasePlayerManager manager) {
        mManager = manager;
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        mSmallScreenParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        mFullScreenParams = params;
    }

    public void OnPreparedListener() {
    }

    public void onLoadingListener() {
    }

    public void onLoadedListener() {
    }

    public void onRealVideoStart() {
    }

    public void onCompletionListener() {
    }
}
