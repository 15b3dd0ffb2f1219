/*
 * Serves as the base model for responses that carry just a status and a message. It can be filled
 * by analyse or, through the SerializedName keys, by Gson.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleModel extends BaseModel<SimpleModel> {
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "msg";

    @SerializedName(KEY_MESSAGE)
    private String message;
    @SerializedName(KEY_STATUS)
    private int status;


    public boolean isSucceed() {
        return status == 1;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public SimpleModel analyse(Object obj) throws JSONException {
        JSONObject jsonObject = build(obj);
        // A missing status defaults to 1, so isSucceed treats a response without the key as
        // success; a missing msg becomes an empty string.
        status = jsonObject.optInt(KEY_STATUS, 1);
        message = jsonObject.optString(KEY_MESSAGE);
        return this;
    }
}
