/*
 * Holds the result of sending a rating: status, message and a rate limit time. analyse copies all
 * three as strings from a JSONObject built from its argument's text.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 发送评分 得到的数据模型
 */
public class PostRateSendModel extends BaseModel<PostRateSendModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_RATE_LIMIT_TIME = "rate_limit_time";


    private String status;
    private String msg;
    private String rateLimitTime;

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

    public String getRateLimitTime() {
        return rateLimitTime;
    }

    public void setRateLimitTime(String rateLimitTime) {
        this.rateLimitTime = rateLimitTime;
    }

    @Override
    public PostRateSendModel analyse(Object data) throws JSONException {
        // Null input returns null instead of this.
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        this.status = object.optString(KEY_STATUS);
        this.msg = object.optString(KEY_MSG);
        // rate_limit_time is kept as text: optString turns a number into its string form and a
        // missing key into an empty string. No time arithmetic happens here.
        this.rateLimitTime = object.optString(KEY_RATE_LIMIT_TIME);

        return this;
    }

    @Override
    public String toString() {
        return "PostRateSendModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", rateLimitTime='" + rateLimitTime + '\'' +
                '}';
    }
}
