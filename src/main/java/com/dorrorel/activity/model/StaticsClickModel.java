/*
 * Parses a click-statistics response from a JSON string into a status code, a message and a
 * recorded flag taken from the nested data object. analyse fills this same instance and returns
 * it.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticsClickModel extends BaseModel<StaticsClickModel> {
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_DATA = "data";
    private static final String KEY_RECORD = "isRecorded";
    private int status;
    private String msg;
    private int isRecorded;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIsRecorded() {
        return isRecorded;
    }

    public void setIsRecorded(int isRecorded) {
        this.isRecorded = isRecorded;
    }

    @Override
    public StaticsClickModel analyse(Object data) throws JSONException {
        if (null == data) {
            return null;
        }
        String jsonString = (String) data;
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
        msg = jsonObject.getString(KEY_MESSAGE);
        status = jsonObject.getInt(KEY_STATUS);
        JSONObject dataInfo = jsonObject.getJSONObject(KEY_DATA);
        isRecorded = dataInfo.getInt(KEY_RECORD);
        return this;
    }
}
