/*
 * Parses the user's message counters (messages, notices, replies, follows), the registration
 * status and an overall status from a JSON string. analyse fills this instance and returns it.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNumModel extends BaseModel<MessageNumModel> {
    private static final String KEY_PERSONAL_STATUS = "status";
    private static final String KEY_PERSONAL_MSG_NUM = "msgNum";
    private static final String KEY_PERSONAL_NOTICE_NUM = "noticeNum";
    private static final String KEY_PERSONAL_REPLY_NUM = "replyNum";
    private static final String KEY_PERSONAL_FOLLOW_NUM = "followNum";
    private static final String KEY_PERSONAL_REG_STATUS = "registrationStatus";
    private static final String KEY_PERSONAL_MSG = "msg";
    /**
     * The fields are protected so subclasses can read them directly.
     */
    protected int status;
    protected int msgNum;
    protected int noticeNum;
    protected int replyNum;
    protected int followNum;
    protected int registrationStatus;

    public int getStatus() {
        return status;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    @Override
    public MessageNumModel analyse(Object data) throws JSONException {
        if (data == null) {
            return null;
        }

        // String.valueOf accepts any object whose text form is JSON.
        final JSONObject jsonObject = new JSONObject(String.valueOf(data));

        // Every counter defaults to -1 when its key is missing, so "no value" can be told apart
        // from a real count of 0; for example, a response with no "replyNum" gives getReplyNum()
        // of -1.
        status = jsonObject.optInt(KEY_PERSONAL_STATUS, -1);
        msgNum = jsonObject.optInt(KEY_PERSONAL_MSG_NUM, -1);
        noticeNum = jsonObject.optInt(KEY_PERSONAL_NOTICE_NUM, -1);
        replyNum = jsonObject.optInt(KEY_PERSONAL_REPLY_NUM, -1);
        followNum = jsonObject.optInt(KEY_PERSONAL_FOLLOW_NUM, -1);
        registrationStatus = jsonObject.optInt(KEY_PERSONAL_REG_STATUS, -1);
        return this;
    }
}
