// Stand-in for the Youku cloud SDK's YoukuUIListener (com.youku, not served).
package com.youku.cloud.player;

public interface YoukuUIListener {

    void onBackBtnClick();

    void onFullBtnClick();
}
