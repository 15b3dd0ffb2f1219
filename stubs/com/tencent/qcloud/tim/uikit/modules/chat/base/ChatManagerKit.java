// Stand-in for TUIKit's ChatManagerKit (com.tencent.qcloud.tim.uikit, not served): the messages of the open
// chat, loaded from and sent through the IM SDK's TIMConversation.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.dorrorel.data.entity.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatManagerKit {
    private static final int PAGE_SIZE = 20;

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private ChatInfo mChatInfo;
    private TIMConversation mConversation;
    private Runnable mOnChanged;
    private AbsChatLayout.ReportListener mReportListener;

    private final IMEventListener mNewMessages = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage msg : msgs) {
                if (mConversation != null && msg.getConversation() != null
                        && mConversation.getPeer().equals(msg.getConversation().getPeer())) {
                    MessageInfo info = MessageInfoUtil.fromTIMMessage(msg);
                    if (info != null) {
                        mMessages.add(info);
                    }
                }
            }
            changed();
        }
    };

    /** Opens the chat of info and loads its latest messages. */
    public void setCurrentChatInfo(ChatInfo info) {
        mChatInfo = info;
        mMessages.clear();
        TIMConversationType type = info.getType() == TIMConversationType.Group.value()
                ? TIMConversationType.Group : TIMConversationType.C2C;
        mConversation = TIMManager.getInstance().getConversation(type, info.getId());
        TUIKit.addIMEventListener(mNewMessages);
        if (mConversation == null) {
            return;
        }
        mConversation.getMessage(PAGE_SIZE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // newest first from the SDK, oldest first in the list
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    MessageInfo message = MessageInfoUtil.fromTIMMessage(msgs.get(i));
                    if (message != null) {
                        mMessages.add(message);
                    }
                }
                changed();
            }
        });
    }

    public ChatInfo getCurrentChatInfo() {
        return mChatInfo;
    }

    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    void setOnChanged(Runnable onChanged) {
        mOnChanged = onChanged;
    }

    void setReportListener(AbsChatLayout.ReportListener listener) {
        mReportListener = listener;
    }

    /**
     * Sends message. One not yet reported goes to the chat's report listener, when it has one, which sends it
     * again as reported; retry sends a message already in the list again.
     */
    public void sendMessage(MessageInfo message, boolean retry, boolean reported, IUIKitCallBack callBack) {
        if (!reported && mReportListener != null) {
            mReportListener.onReport(message);
            return;
        }
        if (mConversation == null) {
            if (callBack != null) {
                callBack.onError("ChatManagerKit", -1, "no chat open");
            }
            return;
        }
        if (!retry) {
            mMessages.add(message);
        }
        changed();
        mConversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                changed();
                if (callBack != null) {
                    callBack.onError("ChatManagerKit", code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                changed();
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }

    /** Removes message from the chat and from the IM SDK's local store. */
    public void deleteMessage(MessageInfo message) {
        message.getTIMMessage().remove();
        mMessages.remove(message);
        changed();
    }

    /** Closes the chat: no more messages arrive in it. */
    public void destroyChat() {
        TUIKit.removeIMEventListener(mNewMessages);
        mConversation = null;
        mChatInfo = null;
        mMessages.clear();
        changed();
    }

    /** The list shows a change on the main thread: the SDK's callbacks and the app's senders may run on others. */
    private void changed() {
        if (mOnChanged != null) {
            BackgroundTasks.getInstance().runOnUiThread(mOnChanged);
        }
    }
}
