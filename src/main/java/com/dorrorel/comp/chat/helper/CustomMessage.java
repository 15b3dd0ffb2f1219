package com.dorrorel.comp.chat.helper;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Payload of the app's IM custom messages, sent as JSON. version 1 is a text with a link, version 3
 * a call signal (action, call_id, room_id ...). partner and msgTime are filled locally from the IM
 * message that carried it.
 */
public class CustomMessage {

    public int version;

    /* version 1: text link */
    public String text;
    public String link;

    /* version 3: call signalling */
    public String call_id;
    public int room_id;
    public int action;
    public String[] invited_list;
    /** 1 video, 2 audio */
    public int mediaType;
    public int duration;
    public String x_name;
    public String x_avatar;
    public String statisticalId;
    public String fromType;
    public String toType;
    private boolean probeEnable;

    /** The other party of the call; not sent. */
    private transient String partner;
    /** Server time (seconds) of the carrying message; not sent. */
    public transient long msgTime;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public boolean isProbeEnable() {
        return probeEnable;
    }

    public void setProbeEnable(boolean probeEnable) {
        this.probeEnable = probeEnable;
    }

    /**
     * The first call signal (version 3) among the new messages, with partner and time taken from
     * its message; null when there is none.
     */
    public static CustomMessage convert2VideoCallData(List<TIMMessage> messages) {
        if (messages == null) {
            return null;
        }
        Gson gson = new Gson();
        for (TIMMessage message : messages) {
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem element = message.getElement(i);
                if (element.getType() != TIMElemType.Custom) {
                    continue;
                }
                CustomMessage data;
                try {
                    data = gson.fromJson(new String(((TIMCustomElem) element).getData()), CustomMessage.class);
                } catch (Exception e) {
                    continue;
                }
                if (data != null && data.version == 3) {
                    data.setPartner(message.getConversation().getPeer());
                    data.msgTime = message.timestamp();
                    return data;
                }
            }
        }
        return null;
    }
}
