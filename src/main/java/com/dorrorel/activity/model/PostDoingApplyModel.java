/*
 * Turns an apply-action response into a success flag and a message. analyse builds a JSONObject
 * from the text of its argument; null input returns null.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDoingApplyModel extends BaseModel<PostDoingApplyModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    private boolean success;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public PostDoingApplyModel analyse(Object object) throws JSONException {
        if (object == null) return null;

        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(object));
        // success is true only when status is exactly 1. A missing key reads as 0, and any other
        // number counts as failure; for example, status 2 gives false.
        this.success = (jsonObject.optInt(KEY_STATUS, 0) == 1);
        this.msg = jsonObject.optString(KEY_MSG);

        return this;
    }

    @Override
    public String toString() {
        return "PostDoingApplyMadel{" +
                "isSuccess=" + success +
                ", msg='" + msg + '\'' +
                '}';
    }
}
