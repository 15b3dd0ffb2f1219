/*
 * Turns a JSON string into an object of the requested type with Gson. The register calls add type
 * adapters or deserializers to a shared builder. registerBooleanTypeAdapter adds the 0/1 boolean
 * handling for both the wrapper and primitive boolean types and returns itself for chaining.
 */
package com.calradex.volley.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.IOException;
import java.lang.reflect.Type;

public class ConverterImpl<T> implements Converter<T> {
    protected final GsonBuilder builder = new GsonBuilder();

    @Override
    public T convert(Type type, String data) throws IOException {
        // A new Gson is built on every convert, so adapters registered between conversions take
        // effect on the following calls.
        Gson gson = builder.create();
        if (gson instanceof Gson)
            return NBSGsonInstrumentation.fromJson((Gson) gson, data, type);
        return gson.fromJson(data, type);
    }

    @Override
    public void register(Type type, TypeAdapter<?> adapter) {
        builder.registerTypeAdapter(type, adapter);
    }

    @Override
    public void register(Type type, JsonDeserializer<?> deserializer) {
        builder.registerTypeAdapter(type, deserializer);
    }

    public Converter<T> registerBooleanTypeAdapter() {
        register(Boolean.class, new BooleanTypeAdapter());
        register(boolean.class, new BooleanTypeAdapter());
        return this;
    }
}
