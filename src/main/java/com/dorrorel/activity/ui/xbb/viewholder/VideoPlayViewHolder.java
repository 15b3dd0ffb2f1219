/*
 * Base list-row holder that forwards play, pause, stop and resume requests to a video player set
 * from outside. The player has to be supplied through setVideoPlayer before startPlay, resumePlay
 * or onShowNotWifiTip runs, because those three use it without a null check. pausePlay and
 * stopPlay check for null and do nothing without a player.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrorel.comp.player.VideoHolderInterface;
import com.dorrorel.comp.player.XPlayer;

public abstract class VideoPlayViewHolder extends BaseViewHolder implements
        VideoHolderInterface {
    /**
     * Null until setVideoPlayer is called.
     */
    private XPlayer mVideoPlayer;

    public VideoPlayViewHolder(View view) {
        super(view);
    }

    public void setVideoPlayer(XPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    @Override
    public void startPlay() {
        // A second start while the player is already playing is ignored.
        if (mVideoPlayer.isPlaying()) {
            return;
        }
        // Any network tip still showing is hidden before playback starts.
        mVideoPlayer.hideNetworkTips();
        mVideoPlayer.startPlay();
    }


    @Override
    public void pausePlay() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlay();
        }
    }

    /**
     * Releases the player whether it is playing or paused.
     */
    @Override
    public void stopPlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.releasePlayer();
        }
    }

    @Override
    public void resumePlay() {
        mVideoPlayer.resumePlay();
    }

    @Override
    public void onShowNotWifiTip(boolean isShow) {
        if (isShow) {
            // 非Wifi下显示流量提示
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pausePlay();
            }
            mVideoPlayer.showNetworkTips();
        } else {
            mVideoPlayer.hideNetworkTips();
        }
    }

    @Override
    public void onHideCover() {
    }

    @Override
    public void onShowCover() {

    }
}
