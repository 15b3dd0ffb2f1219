// Stand-in for TUIKit's ConversationInfo (com.tencent.qcloud.tim.uikit, not served): one entry of the
// conversation list, read from the IM SDK's TIMConversation.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private String mId;
    private String mTitle;
    private boolean mGroup;
    private boolean mTop;
    private long mUnread;
    private String mLastMessage;
    private long mLastTime;
    private List<Object> mIconUrlList = new ArrayList<>();

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isGroup() {
        return mGroup;
    }

    public void setGroup(boolean group) {
        mGroup = group;
    }

    /**
     * This stub never sets mTop, so this always returns false, unlike TUIKit's ConversationInfo,
     * which has a setter for pinned conversations.
     */
    public boolean isTop() {
        return mTop;
    }

    public long getUnread() {
        return mUnread;
    }

    public void setUnread(long unread) {
        mUnread = unread;
    }

    public String getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(String lastMessage) {
        mLastMessage = lastMessage;
    }

    /** Seconds since the epoch. */
    public long getLastTime() {
        return mLastTime;
    }

    public void setLastTime(long lastTime) {
        mLastTime = lastTime;
    }

    public List<Object> getIconUrlList() {
        return mIconUrlList;
    }
}
