package com.dorrorel.comp.chat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * Applies fixed styling to the conversation list.
 */
public class ConversationLayoutHelper {

    /**
     * Passing false to disableItemUnreadDot keeps the unread dot shown on list items.
     */
    public static void customizeConversation(ConversationLayout layout) {
        // 得到会话列表的管理类
        ConversationListLayout listLayout = layout.getConversationList();

        // 会话列表样式定制
        // 设置“文字”标题的大小
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(14);
        listLayout.setItemDateTextSize(12);

        // 设置自定义头像的形状
        listLayout.setItemAvatarRadius(5);

        // 设置未读消息显示的样式
        listLayout.disableItemUnreadDot(false);

    }
}
