/*
 * Deserializes the whole response with Gson into either a Class or a generic Type, whichever
 * constructor was used. Each constructor sets only one of them. When neither is set, a
 * NullPointerException is thrown.
 */
package com.dorrorel.activity.request.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

import org.json.JSONException;

public class SimpleAnalyst<T> implements Analyst<T> {

    protected Class<T> clazz;
    protected Type type;

    public SimpleAnalyst(Class<T> p_clazz) {
        this.clazz = p_clazz;
    }

    public SimpleAnalyst(Type p_type) {
        this.type = p_type;
    }

    @Override
    public T analyse(Gson gson, String data) throws JSONException, JsonParseException {
        if (clazz != null) {
            return !(gson instanceof Gson)? gson.fromJson(data, clazz):NBSGsonInstrumentation.fromJson((Gson) gson, data, clazz);
        }

        if (type != null) {
            // The Type form serves generic targets such as ArrayList<ForumModel>, which a Class
            // object cannot express.
            return !(gson instanceof Gson)? gson.fromJson(data, type):NBSGsonInstrumentation.fromJson((Gson) gson, data, type);
        }

        throw new NullPointerException("Class或者Type其中必须有有一个");
    }
}
