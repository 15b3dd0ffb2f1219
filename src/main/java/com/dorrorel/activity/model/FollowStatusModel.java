/*
 * Parses a follow-request response string into a status code, a message and a follow status,
 * defaulting both numbers to -1 and the message to empty when their keys are missing.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStatusModel extends BaseModel<FollowStatusModel> {

    private int status;

    private String msg;

    private int followStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    @Override
    public FollowStatusModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        // The cast is direct, so a non-String argument throws ClassCastException; an empty string
        // leaves the fields at 0 and null and still returns this.
        String str = (String) obj;
        if (!TextUtils.isEmpty(str)) {
            JSONObject object = NBSJSONObjectInstrumentation.init(str);
            status = object.optInt(KEY_STATUS, -1);
            msg = object.optString(KEY_MSG, "");
            followStatus = object.optInt(KEY_FOLLOW_STATUS, -1);
        }
        return this;
    }

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_FOLLOW_STATUS = "followStatus";
}
