// Stand-in for TUIKit's ChatLayout (com.tencent.qcloud.tim.uikit, not served): the chat screen for one
// conversation, given as the app's own ChatInfo.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.dorrorel.data.entity.ChatInfo;

public class ChatLayout extends AbsChatLayout {
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the conversation: group chats use the shared GroupChatManagerKit, others a manager of their own. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        getTitleBar().setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        ChatManagerKit manager = chatInfo.getType() == TIMConversationType.Group.value()
                ? GroupChatManagerKit.getInstance() : new ChatManagerKit();
        setChatManager(manager);
        manager.setCurrentChatInfo(chatInfo);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }
}
