/*
 * Adapts a list row's view holder to the player-control interface by forwarding start, pause,
 * stop, resume and network-tip requests to an XPlayer. The player must be attached through
 * setVideoPlayer before startPlay, resumePlay or onShowNotWifiTip are called. Pause and stop act
 * only while the player reports it is playing.
 */
package com.dorrorel.activity.ui.shortvideo.details;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrorel.comp.player.VideoHolderInterface;
import com.dorrorel.comp.player.XPlayer;

public class ShortVideoBaseHolder extends BaseViewHolder implements VideoHolderInterface {
    private XPlayer mVideoPlayer;

    public ShortVideoBaseHolder(View itemView) {
        super(itemView);
    }

    public void setVideoPlayer(XPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    @Override
    public void startPlay() {
        // Skipped when already playing, so repeated calls do not restart playback. The network tip
        // is cleared before playback begins.
        if (!mVideoPlayer.isPlaying()) {
            mVideoPlayer.hideNetworkTips();
            mVideoPlayer.startPlay();
        }
    }

    @Override
    public void pausePlay() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlay();
        }
    }

    @Override
    public void stopPlay() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            // Stop releases the player instead of pausing it.
            mVideoPlayer.releasePlayer();
        }
    }

    @Override
    public void onShowCover() {

    }

    @Override
    public void onHideCover() {

    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlay(){
        mVideoPlayer.resumePlay();
    }

    /**
     * 展示非wifi的提示
     */
    @Override
    public void onShowNotWifiTip(boolean show) {
        // Showing the tip pauses playback first. Hiding it does not resume; that is left to
        // resumePlay.
        if (show) {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pausePlay();
            }
            mVideoPlayer.showNetworkTips();
        } else {
            mVideoPlayer.hideNetworkTips();
        }
    }
}
