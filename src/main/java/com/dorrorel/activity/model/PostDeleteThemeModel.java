/*
 * Holds the status and message returned after deleting a thread. analyse builds a JSONObject from
 * the text of its argument and copies both values as strings.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除主题帖 得到的数据模型
 */
public class PostDeleteThemeModel extends BaseModel<PostDeleteThemeModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    private String status;
    private String msg;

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
    public PostDeleteThemeModel analyse(Object data) throws JSONException {
        // Null input yields null rather than this, so callers must check the result before reading
        // fields.
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        // optString gives an empty string for a missing key, so after a non-null parse status and
        // msg are never null.
        this.status = object.optString(KEY_STATUS);
        this.msg = object.optString(KEY_MSG);

        return this;
    }

    @Override
    public String toString() {
        return "PostDeleteThemeModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
