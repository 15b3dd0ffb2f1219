package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base for models parsed by Gson. A reply's status and msg land here; a model parsed without
 * them counts as a success.
 */
public class BaseGsonModel {

    public static final int STATUS_SUCCESS = 1;

    @SerializedName("status")
    private int status = STATUS_SUCCESS;

    @SerializedName("msg")
    private String message;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gson adapter for the 0/1 booleans of the older replies (same reading as the Volley one).
     */
    public static class BoolTypeAdapter extends com.calradex.volley.converter.BooleanTypeAdapter {
    }
}
