/*
 * Reads a status-and-message reply. success is true only when status is exactly 1, and a missing
 * status counts as 0. The message text is kept as given. Null input yields null; a JSONObject is
 * read directly, and any other object is parsed from its string form.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSubBrandBaseModel extends BaseModel<CarSubBrandBaseModel> {
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "msg";

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public CarSubBrandBaseModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }
        JSONObject jo;
        if (o instanceof JSONObject) {
            jo = (JSONObject) o;
        } else {
            jo = NBSJSONObjectInstrumentation.init(String.valueOf(o));
        }
        success = jo.optInt(KEY_STATUS, 0) == 1;
        // optString without a fallback gives "" when msg is absent.
        message = jo.optString(KEY_MESSAGE);
        return this;
    }
}
