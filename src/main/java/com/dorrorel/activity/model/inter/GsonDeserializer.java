/*
 * Exposes two maps keyed by class type: custom Gson deserializers and type adapters for the Model
 * type.
 */
package com.dorrorel.activity.model.inter;

import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;

import java.util.Map;

/**
 * 提供Gson工具映射关系的接口
 */
public interface GsonDeserializer<Clazz extends Class, Model> {
    Map<Clazz, JsonDeserializer<Model>> getDeserializers();

    Map<Clazz, TypeAdapter<Model>> getTypeAdapters();
}
