/*
 * Holds the response to the add or remove action: status, message, user id, user name and
 * recommend count. analyse builds a JSONObject from its argument's text and copies all five keys
 * as strings, so numeric values arrive as their text and no conversion happens here.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加电/取消电池 得到的数据模型
 */
public class PostEssenceModel extends BaseModel<PostEssenceModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";
    public static final String KEY_USERID = "userid";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_RECOMMENDCOUNT = "recommendCount";


    private String status;
    private String msg;

    private String userid;
    private String username;
    private String recommendCount;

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }

    @Override
    public PostEssenceModel analyse(Object data) throws JSONException {
        // Null input returns null, so callers get no model to read rather than an empty one.
        if (data == null) return null;

        JSONObject object = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        this.status = object.optString(KEY_STATUS);
        this.msg = object.optString(KEY_MSG);
        // optString turns a numeric userid or recommendCount into its text, so 12 becomes "12". A
        // missing key becomes an empty string, so these fields are non-null after a non-null
        // parse.
        this.userid = object.optString(KEY_USERID);
        this.username = object.optString(KEY_USERNAME);
        this.recommendCount = object.optString(KEY_RECOMMENDCOUNT);

        return this;
    }

    /**
     * The fields are printed in the order analyse reads them; status is printed unquoted while the
     * others are quoted.
     */
    @Override
    public String toString() {
        return "PostEssenceModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", recommendCount='" + recommendCount + '\'' +
                '}';
    }
}
