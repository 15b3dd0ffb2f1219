/*
 * Immutable reply to the page after an upload; build serializes action simpleUploader with the
 * given data string and unique into JSON.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class JSBridgeUploadResult implements JSDataBuildInterface {
    public static final String ACTION = "simpleUploader";
    @SerializedName("action")
    private final String action;
    @SerializedName("data")
    private final String data;
    @SerializedName("unique")
    private final String unique;

    /**
     * data is written as a plain JSON string, not a nested object, so JSON text passed here
     * arrives quoted and escaped.
     */
    public JSBridgeUploadResult(String unique, String data) {
        action = ACTION;
        this.unique = unique;
        this.data = data;
    }

    @Override
    public String build() {
        Gson gson = new Gson();
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }
}
