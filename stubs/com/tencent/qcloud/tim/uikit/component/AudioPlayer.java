// Stand-in for TUIKit's AudioPlayer (com.tencent.qcloud.tim.uikit, not served): plays voice messages. The
// stand-in's message list shows no voice messages to play, so there is never anything to stop.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
