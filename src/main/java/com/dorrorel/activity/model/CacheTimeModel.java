/*
 * Reads the "time" field of a JSON object into an int that getTime returns, and falls back to
 * INTEGER_DEFAULT (-1) when the key is absent or not numeric.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheTimeModel extends BaseModel<CacheTimeModel> {
    public static final String KEY_CACHE_TIME = "time";

    private int time;

    public CacheTimeModel() {
    }

    public int getTime() {
        return time;
    }

    @Override
    public CacheTimeModel analyse(Object json) throws JSONException {
        // Null input returns null and leaves time unchanged. The input is always stringified and
        // parsed here, without build.
        if (null == json) return null;
        JSONObject jo = NBSJSONObjectInstrumentation.init(String.valueOf(json));
        time = jo.optInt(KEY_CACHE_TIME, INTEGER_DEFAULT);

        return this;
    }
}
