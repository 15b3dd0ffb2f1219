/*
 * Parses a third-party login response from JSON into the fields inherited from LoginModel, using
 * Gson.
 */
package com.dorrorel.activity.model;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.utils.TextUtil;

public class ThirdLoginModel extends LoginModel {

    /**
     * Returns null for empty input. It also returns null whenever Gson throws, because every
     * exception is caught and discarded, so callers must check for null.
     */
    public static ThirdLoginModel parse(String json) {
        if (TextUtil.isEmpty(json)) {
            return null;
        } else {
            ThirdLoginModel model = null;
            try {
                Gson gson = new Gson();
                model = (ThirdLoginModel) NBSGsonInstrumentation.fromJson(gson, json, ThirdLoginModel.class);
            } catch (Exception e) {
            }
            return model;
        }
    }
}
