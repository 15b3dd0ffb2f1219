/*
 * Adds one channel through SubscribeManager, then emits the reloaded subscriptions once and
 * completes; the work runs on each subscription.
 */
package com.dorrorel.comp.db.article

import com.dorrorel.comp.db.article.data.Channel
import com.dorrorel.comp.db.article.data.Subscribes
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AddSubscriptionSource(private val channel: Channel) : ObservableOnSubscribe<Subscribes> {
    override fun subscribe(emitter: ObservableEmitter<Subscribes>) {
        SubscribeManager.singleInsert(channel)
        // The load comes after the insert, so the emitted value is read after the write.
        emitter.onNext(SubscribeManager.loadSubscriptions())
        emitter.onComplete()
    }
}
