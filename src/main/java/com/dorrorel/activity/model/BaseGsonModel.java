package com.dorrorel.activity.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.jaldanex.net.NetResultParent;

/**
 * Base for models parsed by Gson. A reply's status and msg land here; a model parsed without
 * them counts as a success.
 */
public class BaseGsonModel extends NetResultParent {

    public static final int STATUS_SUCCESS = 1;

    @SerializedName("status")
    protected int status = STATUS_SUCCESS;

    @SerializedName("msg")
    protected String message;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    /**
     * Whether the reply carried no content; subclasses check their data part.
     */
    public boolean isNull() {
        return false;
    }

    protected boolean isNull(Object data) {
        return data == null;
    }

    /** Value of a key, 0 when it is missing or null. */
    protected static int optInt(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Value of a key, 0 when it is missing or null. */
    protected static long optLong(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    /** Value of a key, "" when it is missing or null. */
    protected static String optString(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Array under a key, null when it is missing or no array. */
    protected static JsonArray optJsonArray(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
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
