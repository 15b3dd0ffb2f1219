/*
 * Callbacks from a live-broadcast player to its host: comment sending and input, playback time,
 * completion, back, sharing and live actions.
 */
package com.dorrorel.comp.player;

public interface LiveBroadcastPlayerListener {
    void sendComment(CharSequence content);

    void inputComment();

    void onTime(long time);

    void onComplete();

    void goBack();

    void liveEndAction(int type);

    void liveAction(String action);

    void goShare(boolean hasTimeline);
}
