/*
 * Base class for models that fill themselves from JSON. Subclasses override analyse, which here
 * returns null, and use build to get a JSONObject and length to size an array that may be absent.
 * The constants are fallback values for missing fields.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel<T> implements Serializable, Cloneable {

    public static final int CREDIT_INTEGER_DEFAULT = 0;
    public static final int INTEGER_DEFAULT = -1;
    public static final long LONG_DEFAULT = -1L;
    public static final String STR_DEFAULT = "";
    public static final double DOUBLE_DEFAULT = -1.0D;

    public T analyse(Object json) throws JSONException {
        return null;
    }

    protected JSONObject build(Object json) throws JSONException {
        // An existing JSONObject is used as is. Any other input is turned into text with
        // String.valueOf and handed to NBSJSONObjectInstrumentation.init, so both raw JSON text
        // and parsed objects are accepted.
        return json instanceof JSONObject ? (JSONObject) json : NBSJSONObjectInstrumentation.init(String.valueOf(json));
    }

    protected int length(JSONArray array) {
        // Treats a missing array as empty, so callers can loop without a null check.
        return array == null ? 0 : array.length();
    }
}
