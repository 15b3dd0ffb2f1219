// Stand-in for TUIKit's ICustomMessageViewGroup (com.tencent.qcloud.tim.uikit, not served): the row a custom
// message is drawn into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    /** Puts view in the message bubble, beside the sender's avatar. */
    void addMessageContentView(View view);

    /** Puts view in place of the whole row; null hides the row. */
    void addMessageItemView(View view);
}
