/*
 * Parses responses wrapped in an envelope with status, msg and data. With status 1 the data
 * element is deserialized into T. With any other status an empty T carries the status and message
 * instead. Only a Class constructor exists, so clazz is null only if null was passed.
 */
package com.dorrorel.activity.request.analyst;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.model.BaseGsonModel;

import org.json.JSONException;

public class UnwrapAnalyst<T extends BaseGsonModel> extends SimpleAnalyst<T> {

    private static final String KEY_STATUS = "status";
    private static final String KEY_MSG = "msg";
    private static final String KEY_DATA = "data";

    public UnwrapAnalyst(Class<T> p_clazz) {
        super(p_clazz);
    }

    @Override
    public T analyse(Gson gson, String data) throws JSONException, JsonParseException {
        if (clazz == null) {
            throw new NullPointerException("Class不能为空");
        }

        JsonParser parser = new JsonParser();
        
        // Malformed text throws here. getAsJsonObject below throws if the top level is not an
        // object.
        JsonElement parse = parser.parse(data);

        JsonObject object = parse.getAsJsonObject();

        JsonElement statusEle = object.get(KEY_STATUS);

        // a missing status counts as success (1)
        int status = 1;
        if (statusEle != null) {
            // Example: {"status":0,"msg":"fail"} sets status 0, so the else branch returns an
            // empty T with status 0 and message "fail".
            status = statusEle.getAsInt();
        }

        JsonElement msgEle = object.get(KEY_MSG);
        String msg = null;
        if (msgEle != null) {
            msg = msgEle.getAsString();
        }

        JsonElement dataEle = object.get(KEY_DATA);

        T resultModel = null;

        if (status == 1) {

            resultModel = !(gson instanceof Gson)? gson.fromJson(dataEle, clazz):NBSGsonInstrumentation.fromJson((Gson) gson, dataEle, clazz);
        } else {

            try {
                // Needs an accessible no-argument constructor on T. If instantiation fails, the
                // stack trace is printed and null is returned.
                resultModel = clazz.newInstance();
                resultModel.setStatus(status);
                resultModel.setMessage(msg);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return resultModel;
    }
}
