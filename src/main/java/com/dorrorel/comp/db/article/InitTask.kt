/*
 * Initializes SubscribeManager with a session; the lazy value is read immediately.
 */
package com.dorrorel.comp.db.article

internal object InitTask : () -> Unit {
    override fun invoke() {
        SubscribeManager.init(lazy(DaoSessionProvider).value)
    }
}
