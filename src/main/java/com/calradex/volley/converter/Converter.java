/*
 * Contract for turning response text into an object of a given Type, with hooks to register a Gson
 * TypeAdapter or JsonDeserializer for a type.
 */
package com.calradex.volley.converter;

import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Turns response text into the result type.
 */
public interface Converter<T> {

    T convert(Type type, String data) throws IOException;

    void register(Type type, TypeAdapter<?> adapter);

    void register(Type type, JsonDeserializer<?> deserializer);
}
