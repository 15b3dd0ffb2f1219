/*
 * Stateless singleton RxJava Consumer<Throwable>, so one instance can serve as any barrage error
 * callback.
 */
package com.dorrorel.comp.self.media.detail

import io.reactivex.functions.Consumer

internal object BarrageErrorConsumer : Consumer<Throwable> {

    // Barrage errors are ignored
    override fun accept(t: Throwable) {
    }

}
