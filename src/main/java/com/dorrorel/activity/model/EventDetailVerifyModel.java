/*
 * Parses the reply to a verification code request from its string form into status and msg.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a verification code request: status 1 means sent, 0 carries the server's reason in msg.
 */
public class EventDetailVerifyModel extends BaseModel<EventDetailVerifyModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    private int status;

    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public EventDetailVerifyModel analyse(Object obj) throws JSONException {
        // A null input yields null rather than an empty model.
        if (null == obj) {
            return null;
        }
        String json = String.valueOf(obj);
        // An empty string leaves both fields at their defaults, 0 and null, and still returns this
        // model.
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = NBSJSONObjectInstrumentation.init(json);
            // A reply with no status reads as -1, which is neither 1 nor 0.
            status = object.optInt(KEY_STATUS, -1);
            msg = object.optString(KEY_MSG, "");
        }
        return this;
    }
}
