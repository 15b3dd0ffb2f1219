// Stand-in for TUIKit's MessageInfoUtil (com.tencent.qcloud.tim.uikit, not served): builds MessageInfo from
// text, custom data or a received TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        return buildOwn(elem, MessageInfo.MSG_TYPE_CUSTOM, null);
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return buildOwn(elem, MessageInfo.MSG_TYPE_TEXT, text);
    }

    private static MessageInfo buildOwn(TIMElem elem, int type, String text) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setElement(elem);
        info.setMsgType(type);
        info.setText(text);
        info.setSelf(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    /** A message of the IM SDK as the kit shows it; null when it holds no element. */
    public static MessageInfo fromTIMMessage(TIMMessage message) {
        if (message.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setElement(elem);
        info.setSelf(message.isSelf());
        info.setFromUser(message.getSender());
        info.setGroup(message.getConversation() != null
                && message.getConversation().getType() == TIMConversationType.Group);
        if (elem instanceof TIMCustomElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        } else if (elem instanceof TIMTextElem) {
            info.setText(((TIMTextElem) elem).getText());
        } else {
            // In this stub, element types other than text and custom get no message type of their
            // own: msgType stays 0, the text type, and the text is the element type in brackets.
            // TUIKit gives image, sound, video and file messages types of their own.
            info.setText("[" + elem.getType() + "]");
        }
        info.setStatus(message.status() == TIMMessageStatus.SendFail ? MessageInfo.MSG_STATUS_SEND_FAIL
                : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        return info;
    }
}
