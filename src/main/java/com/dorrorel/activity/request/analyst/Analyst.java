/*
 * Contract for turning a response string into a typed model with a supplied Gson instance.
 */
package com.dorrorel.activity.request.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

public interface Analyst<T> {
    T analyse(Gson gson, String data) throws JSONException, JsonParseException;
}
