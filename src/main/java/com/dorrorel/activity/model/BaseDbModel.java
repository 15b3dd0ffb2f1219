/*
 * Base for ActiveAndroid table models that can also fill themselves from org.json data. Subclasses
 * override `analyse`, whose default returns null. The helpers treat a null array as length 0 and
 * turn input into a `JSONObject`.
 */
package com.dorrorel.activity.model;

import com.activeandroid.Model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDbModel<T> extends Model implements Serializable, Cloneable {
    public static final String STR_DEFAULT = "";
    public static final int INTEGER_DEFAULT = -1;
    public static final long LONG_DEFAULT = -1L;
    public static final double DOUBLE_DEFAULT = -1;

    public T analyse(Object object) throws JSONException{
        return null;
    }

    protected int calculateArrayLength(JSONArray src) {
        return src == null ? 0 : src.length();
    }

    /**
     * Anything other than a `JSONObject` is parsed from its `String.valueOf` text. Null therefore
     * becomes "null", which throws `JSONException`.
     */
    protected JSONObject build(Object object) throws JSONException {
        if (object instanceof JSONObject)
            return (JSONObject) object;
        else
            return new JSONObject(String.valueOf(object));
    }
}
