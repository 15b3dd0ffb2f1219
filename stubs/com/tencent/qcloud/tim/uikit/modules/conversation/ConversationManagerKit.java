// Stand-in for TUIKit's ConversationManagerKit (com.tencent.qcloud.tim.uikit, not served): the conversation
// list of the IM SDK and its unread total, reloaded when new messages arrive.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    /** Told the total of unread messages whenever it may have changed. */
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private final List<ConversationInfo> mConversations = new ArrayList<>();
    private final List<MessageUnreadWatcher> mWatchers = new CopyOnWriteArrayList<>();
    private ConversationListLayout mListLayout;

    private ConversationManagerKit() {
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                loadConversation(null);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    void setListLayout(ConversationListLayout listLayout) {
        mListLayout = listLayout;
        listLayout.setConversations(mConversations);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!mWatchers.contains(watcher)) {
            mWatchers.add(watcher);
        }
    }

    public void loadConversation(IUIKitCallBack callBack) {
        mConversations.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMConversationType type = conversation.getType();
            if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setGroup(type == TIMConversationType.Group);
            info.setTitle(conversation.getPeer());
            if (info.isGroup()) {
                if (conversation.getGroupName() != null && !conversation.getGroupName().isEmpty()) {
                    info.setTitle(conversation.getGroupName());
                }
            } else {
                TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(conversation.getPeer());
                if (profile != null) {
                    if (profile.getNickName() != null && !profile.getNickName().isEmpty()) {
                        info.setTitle(profile.getNickName());
                    }
                    if (profile.getFaceUrl() != null && !profile.getFaceUrl().isEmpty()) {
                        info.getIconUrlList().add(profile.getFaceUrl());
                    }
                }
            }
            info.setUnread(conversation.getUnreadMessageNum());
            TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                MessageInfo message = MessageInfoUtil.fromTIMMessage(last);
                info.setLastMessage(message == null ? null : message.getText());
                info.setLastTime(last.timestamp());
            }
            mConversations.add(info);
        }
        // The list stays in the order the IM SDK returns it, with no sorting in this stub; TUIKit
        // puts pinned conversations first and orders the rest by last message time.
        changed();
        if (callBack != null) {
            // This stub passes the bare list to the callback, where TUIKit passes its
            // ConversationProvider.
            callBack.onSuccess(mConversations);
        }
    }

    /**
     * This stub ignores position and removes the entry by equality, where TUIKit removes the entry
     * at that index.
     */
    void deleteConversation(int position, ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(
                info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        mConversations.remove(info);
        changed();
    }

    /** Drops the list the chat screens showed; the unread watchers stay. */
    public void destroyChatMainConversation() {
        mListLayout = null;
        mConversations.clear();
    }

    /** Drops the list and the unread watchers. */
    public void destroyConversation() {
        destroyChatMainConversation();
        mWatchers.clear();
    }

    private void changed() {
        if (mListLayout != null) {
            mListLayout.setConversations(mConversations);
        }
        int unread = 0;
        for (ConversationInfo info : mConversations) {
            unread += info.getUnread();
        }
        for (MessageUnreadWatcher watcher : mWatchers) {
            watcher.updateUnread(unread);
        }
    }
}
