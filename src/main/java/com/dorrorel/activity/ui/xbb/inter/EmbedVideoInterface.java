package com.dorrorel.activity.ui.xbb.inter;

/**
 * A row with an embedded video player that follows network changes: resume on Wi-Fi, pause with
 * an error without network, pause and ask on a mobile network.
 */
public interface EmbedVideoInterface {
    void tryResume();

    void tryPauseAndError();

    void tryPauseAndDialog();
}
