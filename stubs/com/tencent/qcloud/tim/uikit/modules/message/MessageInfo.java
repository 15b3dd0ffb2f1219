// Stand-in for TUIKit's MessageInfo (com.tencent.qcloud.tim.uikit, not served): one chat message, wrapping the
// IM SDK's TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * Each getter returns what its setter last stored; nothing derives the type, status, sender or
 * text from the wrapped TIMMessage.
 */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private TIMMessage mTIMMessage;
    private TIMElem mElement;
    private String mFromUser;
    private boolean mSelf;
    private boolean mGroup;
    private int mMsgType;
    private int mStatus;
    private String mText;

    public TIMMessage getTIMMessage() {
        return mTIMMessage;
    }

    public void setTIMMessage(TIMMessage message) {
        mTIMMessage = message;
    }

    public TIMElem getElement() {
        return mElement;
    }

    public void setElement(TIMElem element) {
        mElement = element;
    }

    public String getFromUser() {
        return mFromUser;
    }

    public void setFromUser(String fromUser) {
        mFromUser = fromUser;
    }

    public boolean isSelf() {
        return mSelf;
    }

    public void setSelf(boolean self) {
        mSelf = self;
    }

    public boolean isGroup() {
        return mGroup;
    }

    public void setGroup(boolean group) {
        mGroup = group;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /** The text shown for a message that is not drawn by the app: its text, or its element type. */
    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
