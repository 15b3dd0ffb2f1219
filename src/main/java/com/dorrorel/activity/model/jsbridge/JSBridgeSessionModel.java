/*
 * Reply to the page carrying the session user's id, name and auth, which build serializes into
 * JSON with a fixed requestInfo action.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class JSBridgeSessionModel implements JSDataBuildInterface {
    @SerializedName("action")
    private final String action;
    @SerializedName("data")
    private Data data;
    @SerializedName("unique")
    private String unique;

    /**
     * With unique "u1", userId "7", userName "a" and auth "t", build yields action requestInfo,
     * unique u1 and data {uid:7, uname:a, auth:t}. Default Gson drops any null argument from the
     * JSON.
     */
    public JSBridgeSessionModel(String unique, String userId, String userName, String auth) {
        this.action = "requestInfo";
        this.unique = unique;
        this.data = new Data(userId, userName, auth);
    }

    @Override
    public String build() {
        Gson gson = new Gson();
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

    private static class Data {
        @SerializedName("uid")
        private String userId;
        @SerializedName("uname")
        private String userName;
        @SerializedName("auth")
        private String auth;

        public Data(String userId, String userName, String auth) {
            this.userId = userId;
            this.userName = userName;
            this.auth = auth;
        }
    }
}
