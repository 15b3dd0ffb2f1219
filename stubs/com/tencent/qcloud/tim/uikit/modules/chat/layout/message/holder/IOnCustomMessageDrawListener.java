// Stand-in for TUIKit's IOnCustomMessageDrawListener (com.tencent.qcloud.tim.uikit, not served): the app
// draws its custom messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
