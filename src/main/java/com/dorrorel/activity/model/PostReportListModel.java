/*
 * Parses the report-list response for a floor into a status, a message and an isReported int.
 * analyse builds a JSONObject from its argument's text.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报楼层 ，获取举报列表结果的数据模型
 */
public class PostReportListModel extends BaseModel<PostReportListModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_IS_REPORTED = "isReported";

    private String status;
    private String msg;
    /**
     * isReported stays an int as sent, and nothing here assigns meaning to its values. A missing
     * key reads as 0.
     */
    private int isReported;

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

    public int getIsReported() {
        return isReported;
    }

    public void setIsReported(int isReported) {
        this.isReported = isReported;
    }

    @Override
    public PostReportListModel analyse(Object data) throws JSONException {
        // Null input returns null, so callers must check the result before reading fields.
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        this.status = object.optString(KEY_STATUS);
        this.msg = object.optString(KEY_MSG);
        this.isReported = object.optInt(KEY_IS_REPORTED);

        return this;
    }

    @Override
    public String toString() {
        return "PostReportListModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", isReported='" + isReported + '\'' +
                '}';
    }
}
