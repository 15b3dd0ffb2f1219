/*
 * Playback and cover or non-Wi-Fi tip hooks a video holder implements.
 */
package com.dorrorel.comp.player;

public interface VideoHolderInterface {
    void startPlay();

    void resumePlay();

    void pausePlay();

    void stopPlay();

    void onHideCover();

    void onShowCover();

    void onShowNotWifiTip(boolean show);
}
