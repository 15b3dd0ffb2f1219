/*
 * Collects action and data through chained setters, then create passes them to a new
 * JSBridgeModel. Unset values stay null, and Gson leaves null fields out of the JSON.
 */
package com.dorrorel.activity.model.jsbridge;

public class JSBridgeModelBuilder {
    private String action;
    private JSBridgeDataInterface data;

    public JSBridgeModelBuilder() {
    }

    public JSBridgeModelBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public JSBridgeModelBuilder setData(JSBridgeDataInterface data) {
        this.data = data;
        return this;
    }

    public JSBridgeModel create() {
        return new JSBridgeModel(action, data);
    }
}
