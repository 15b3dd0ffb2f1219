/*
 * Turns SubscribeManager.buildSubscriptions over the given channel list into a one-value
 * Observable source.
 */
package com.dorrorel.comp.db.article

import com.dorrorel.comp.db.article.data.Channel
import com.dorrorel.comp.db.article.data.Subscribes
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SetSubscriptionsSource(private val list: ArrayList<Channel>) : ObservableOnSubscribe<Subscribes> {
    override fun subscribe(emitter: ObservableEmitter<Subscribes>) {
        // The build runs again on every subscription, and its single result comes before
        // completion.
        emitter.onNext(SubscribeManager.buildSubscriptions(list))
        emitter.onComplete()
    }
}
