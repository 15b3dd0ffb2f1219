/*
 * An RxJava error consumer that accepts any Throwable, including null, and does nothing with it.
 */
package com.dorrorel.activity.ui.discovery

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {}
}
