// Stand-in for the old Youku player SDK's video info (com.youku, not served).
package com.youku.player.base;

public class VideoUrlInfo {

    private String mId;

    public String getId() {
        return mId;
    }
}
