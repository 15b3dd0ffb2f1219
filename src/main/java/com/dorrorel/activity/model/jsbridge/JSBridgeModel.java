/*
 * Message for the HTML5 page holding an action name and a data payload; build serializes it with
 * Gson into JSON keyed action and data.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * html5与本地交互的数据模型
 */
public class JSBridgeModel implements JSDataBuildInterface {
    @SerializedName("action")
    private String action;
    @SerializedName("data")
    private JSBridgeDataInterface data;

    /**
     * Protected, so instances come from JSBridgeModelBuilder in this package or from subclasses.
     */
    protected JSBridgeModel(String action, JSBridgeDataInterface data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public JSBridgeDataInterface getData() {
        return data;
    }

    @Override
    public String build() {
        Gson gson = new Gson();
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }
}
