// Stand-in for the old Youku player SDK's IMediaPlayerDelegate (com.youku, not served). The player
// engine is not part of this build, so the manager never hands one out.
package com.youku.player.ui.interf;

import com.youku.player.base.VideoUrlInfo;

public abstract class IMediaPlayerDelegate {

    public String nowVid;
    public VideoUrlInfo videoInfo;

    public abstract boolean isPlaying();

    public abstract void playVideo(String vid);

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void clearEnd();
}
