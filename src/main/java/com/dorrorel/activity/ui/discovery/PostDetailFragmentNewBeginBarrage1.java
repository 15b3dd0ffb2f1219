/*
 * RxJava BiFunction that pairs a String with a Long and returns the String unchanged, ignoring the
 * Long; one instance is shared as INSTANCE.
 */
package com.dorrorel.activity.ui.discovery;

import io.reactivex.functions.BiFunction;

final class PostDetailFragmentNewBeginBarrage1<T1, T2, R> implements BiFunction<String, Long, String> {
    public static final PostDetailFragmentNewBeginBarrage1 INSTANCE = new PostDetailFragmentNewBeginBarrage1<>();

    @Override
    public final String apply(String t1, Long t2) {
        return t1;
    }
}
