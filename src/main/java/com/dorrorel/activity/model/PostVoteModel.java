/*
 * Parses the JSON reply to a vote request into a status string and a message. analyse fills this
 * instance in place and returns it, so one object holds only the latest parsed reply.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * { status: xxxxxxx, msg: xxxxxxx }
 *
 * status: 是否请求成功 </br> msg: 请求返回的信息，可能是详细的错误提醒
 */
public class PostVoteModel extends BaseModel<PostVoteModel> {
    private String status;// 是否请求成功
    private String msg;// 请求返回的信息，可能是详细的错误提醒
    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public PostVoteModel analyse(Object obj) throws JSONException {
        // A null input yields null rather than this, so the caller must check the return.
        if (null == obj) {
            return null;
        }
        // Any input is turned into text with String.valueOf and parsed as a JSON object, so text
        // that is not an object throws JSONException; optString then leaves missing keys as empty
        // strings.
        JSONObject jobj = NBSJSONObjectInstrumentation.init(String.valueOf(obj));
        status = jobj.optString(KEY_STATUS);
        msg = jobj.optString(KEY_MSG);
        return this;
    }

    @Override
    public String toString() {
        return "PostVoteModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
