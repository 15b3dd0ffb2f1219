/*
 * Holds the status and message returned after reporting a floor. analyse reads both as strings
 * from a JSONObject built from its argument's text.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报楼层 得到的数据模型
 */
public class PostReportModel extends BaseModel<PostReportModel> {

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
    public PostReportModel analyse(Object data) throws JSONException {
        // Null input yields null rather than this. Otherwise, missing keys give empty strings, so
        // both fields are non-null.
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        this.status = object.optString(KEY_STATUS);
        this.msg = object.optString(KEY_MSG);

        return this;
    }

    @Override
    public String toString() {
        return "PostReportModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
