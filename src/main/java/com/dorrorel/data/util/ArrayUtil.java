/*
 * Strips nulls from lists in place.
 */
package com.dorrorel.data.util;

import java.util.Collections;
import java.util.List;

/**
 * 处理List的工具类
 */

public class ArrayUtil {

    public static <T> List<T> removeNull(List<? extends T> list) {
        if (list == null) return null;
        // Mutates the caller's list, so an unmodifiable list can throw here.
        list.removeAll(Collections.singleton(null));
        return (List<T>) list;
    }

}
