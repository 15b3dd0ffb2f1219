/*
 * Zero-argument Kotlin function object whose invoke builds a new Gson on every call; super(0)
 * declares its arity, and one instance is shared as INSTANCE.
 */
package com.dorrorel.activity.ui.discovery;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PostDetailFragmentNewMGson2 extends Lambda<Gson> implements Function0<Gson> {
    public static final PostDetailFragmentNewMGson2 INSTANCE = new PostDetailFragmentNewMGson2();

    PostDetailFragmentNewMGson2() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
