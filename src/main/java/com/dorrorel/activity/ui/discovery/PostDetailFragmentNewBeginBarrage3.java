/*
 * RxJava Throwable consumer shared as INSTANCE whose accept has an empty body, so errors passed to
 * it run no code.
 */
package com.dorrorel.activity.ui.discovery;

import io.reactivex.functions.Consumer;

final class PostDetailFragmentNewBeginBarrage3<T> implements Consumer<Throwable> {
    public static final PostDetailFragmentNewBeginBarrage3 INSTANCE = new PostDetailFragmentNewBeginBarrage3<>();

    @Override
    public final void accept(Throwable throwable) {

    }
}
