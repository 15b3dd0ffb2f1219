// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): microphone settings for the recorder.
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    public int getChannelConfig() {
        return channelConfig;
    }

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }
}
