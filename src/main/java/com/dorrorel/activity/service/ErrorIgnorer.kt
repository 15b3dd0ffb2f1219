/*
 * RxJava error consumer that silently discards every Throwable it receives.
 */
package com.dorrorel.activity.service

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
