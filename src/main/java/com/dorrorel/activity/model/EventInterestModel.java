/*
 * Parses a reply holding a status code and a message from JSON text into this model.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInterestModel extends BaseModel<EventInterestModel> {

    public static final String KEY_STATUS = "status";
    public static final String KEY_MSG = "msg";

    private int status;

    private String msg;

    @Override
    public EventInterestModel analyse(Object obj) throws JSONException {
        if (obj == null) return null;
        String json = String.valueOf(obj);
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
        status = jsonObject.optInt(KEY_STATUS, -1);
        msg = jsonObject.optString(KEY_MSG, null);
        return this;
    }

    @Override
    public String toString() {
        return "EventInterestModel{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
