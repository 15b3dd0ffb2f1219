// Stand-in for the Youku cloud SDK's PlayerListener (com.youku, not served): player callbacks, all
// empty by default.
package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.module.VideoInfo;

public abstract class PlayerListener {

    public void onLoaded() {
    }

    public void onLoading() {
    }

    public void onAdBegin(int adType) {
    }

    public void onAdEnd(int adType) {
    }

    public void onRealVideoStart() {
    }

    public void onComplete() {
    }

    public void onVideoInfoGetted(boolean isVisibleFlag, VideoInfo videoInfo) {
    }

    public void onError(int errorCode, PlayerErrorInfo errorInfo) {
    }

    public void onTimeout() {
    }
}
