/*
 * Turns a JSON response text into an object of the requested type. The root must be a JSON object.
 * Its "data" member is read with a Gson built from the inherited builder; when data is absent or
 * JSON null, an empty instance is made by reflection instead. Then "status" and "msg" are copied
 * onto the result when it is an Entity.
 */
package com.dorrorel.core.deprecated;

import com.calradex.volley.converter.ConverterImpl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.core.network.FeedTypeAdapter;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Entity;

import java.io.IOException;
import java.lang.reflect.Type;

@Deprecated
public class UnzipConverter<T> extends ConverterImpl<T> {

    public UnzipConverter() {
        // Registered before any create() call in convert, so every Gson built here decodes
        // BaseFeedEntity through FeedTypeAdapter.
        builder.registerTypeAdapter(BaseFeedEntity.class, new FeedTypeAdapter());
    }

    @Override
    public T convert(Type type, String originData) throws IOException {
        JsonElement rootElement = new JsonParser().parse(originData);
        JsonObject rootObject = rootElement.getAsJsonObject();
        JsonElement statusElement = rootObject.get("status");

        JsonElement msgElement = rootObject.get("msg");
        JsonElement data = rootObject.get("data");

        // A missing or JSON-null status becomes 1, and a missing msg stays null.
        int status = statusElement == null || statusElement.isJsonNull() ? 1 : statusElement.getAsInt();
        String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        T result;
        if (data == null || data.isJsonNull()) {
            result = createInstance(type);
        } else {
            Gson mGson = builder.create();
            // Routes parsing through the network monitoring instrumentation
            if (!(mGson instanceof Gson)) {
                result = mGson.fromJson(data, type);
            } else {
                result = NBSGsonInstrumentation.fromJson(mGson, data, type);
            }

        }

        if (result instanceof Entity) {
            ((Entity) result).setStatus(status);
            ((Entity) result).setMessage(msg);
        }
        return result;
    }

    private T createInstance(Type type) {
        // Only a plain Class works here, since any other Type fails this cast. A class without an
        // accessible no-arg constructor makes this method return null.
        Class<T> clazz = (Class<T>) type;
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
