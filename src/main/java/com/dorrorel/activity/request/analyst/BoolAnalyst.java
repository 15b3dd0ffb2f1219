/*
 * Plain Gson parsing of T. Through GsonDeserializer it offers BoolTypeAdapter for boolean values
 * and no extra deserializers.
 */
package com.dorrorel.activity.request.analyst;

import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.model.inter.GsonDeserializer;

import java.util.HashMap;
import java.util.Map;

public class BoolAnalyst<T> extends SimpleAnalyst<T> implements GsonDeserializer {
    public BoolAnalyst(Class<T> p_clazz) {
        super(p_clazz);
    }

    @Override
    public Map getTypeAdapters() {

        Map<Class<?>, Object> map = new HashMap<Class<?>, Object>();

        map.put(Boolean.class, new BaseGsonModel.BoolTypeAdapter());
        // Gson treats the primitive and boxed boolean as separate types, so the adapter is
        // registered under both.
        map.put(boolean.class, new BaseGsonModel.BoolTypeAdapter());

        return map;
    }

    @Override
    public Map getDeserializers() {
        return null;
    }
}
