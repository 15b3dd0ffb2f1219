package com.dorrorel.activity.request.tool;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 协助对解析回来的数据构造Type的类
 */
public class Util {

    /**
     * Returns the Type of List<T>, with T the given class.
     */
    public static <T> Type generateTypeOfList(Class<T> clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

}
