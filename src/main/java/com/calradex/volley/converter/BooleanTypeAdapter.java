/*
 * Gson adapter that fills a Boolean from a JSON true/false, a 0/1 number or a "1"/"0" string, and
 * writes it back as a plain JSON boolean or null.
 */
package com.calradex.volley.converter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 布尔型适配器，接口返回 0/1 的处理方法
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // Only exactly 1 reads as true, so 0 and 2 both give false; a fractional number
                // such as 1.5 makes nextInt throw.
                return in.nextInt() == 1;
            case STRING:
                String value = in.nextString();
                // Only the text "1" counts, compared ignoring case, so the string "true" reads as
                // false.
                return value != null && value.equalsIgnoreCase("1");
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }
}
