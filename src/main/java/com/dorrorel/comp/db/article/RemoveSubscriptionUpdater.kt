/*
 * Replaces SubscribeManager's subscription cache with the emitted value, then tells its listener
 * manager that the update finished.
 */
package com.dorrorel.comp.db.article

import com.dorrorel.comp.db.article.data.Subscribes
import io.reactivex.functions.Consumer

internal object RemoveSubscriptionUpdater : Consumer<Subscribes> {
    override fun accept(subscribes: Subscribes) {
        SubscribeManager.subscriptionsCache = subscribes
        SubscribeManager.listenerManager.onUpdateFinish()
    }
}
