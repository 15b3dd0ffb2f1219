/*
 * An RxJava BiFunction used as a combiner that keeps the String side of each pair and drops the
 * Long.
 */
package com.dorrorel.activity.ui.discovery

import io.reactivex.functions.BiFunction

/**
 * 返回第一个值，忽略第二个值
 */
object FirstValueSelector : BiFunction<String, Long, String> {
    override fun apply(t1: String, t2: Long): String {
        return t1
    }
}
