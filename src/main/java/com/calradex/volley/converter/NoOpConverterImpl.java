package com.calradex.volley.converter;

import java.lang.reflect.Type;

/**
 * Converter for requests whose answer is not read: it parses nothing and gives null.
 */
public class NoOpConverterImpl<T> extends ConverterImpl<T> {

    @Override
    public T convert(Type type, String data) {
        return null;
    }
}
