/*
 * Serializable holder for a conversation's id, display name, conversation type and pinned flag,
 * reachable both as public fields and through getters and setters.
 */
package com.dorrorel.comp.chat.data;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ImStateInfo implements Serializable {
    public String id;

    public String chatName;

    /**
     * Starts as one-to-one (C2C), so an instance built without setType still has a type; setType
     * replaces it without any check.
     */
    public TIMConversationType type = TIMConversationType.C2C;

    public boolean topChat;

    public String getChatName() {
        return chatName;
    }


    public String getId() {
        return id;
    }

    public TIMConversationType getType() {
        return type;
    }

    public boolean isTopChat() {
        return topChat;
    }


    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
