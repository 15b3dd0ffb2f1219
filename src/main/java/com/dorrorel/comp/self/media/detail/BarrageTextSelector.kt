/*
 * RxJava BiFunction that keeps the String and drops the Long, e.g. ("hi", 3) gives "hi".
 */
package com.dorrorel.comp.self.media.detail

import io.reactivex.functions.BiFunction

internal object BarrageTextSelector : BiFunction<String, Long, String> {

    override fun apply(t1: String, t2: Long): String = t1

}
