// Stand-in for TUIKit's IMEventListener (com.tencent.qcloud.tim.uikit, not served): IM events for the app.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
