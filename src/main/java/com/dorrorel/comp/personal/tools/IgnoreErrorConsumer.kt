package com.dorrorel.comp.personal.tools

import io.reactivex.functions.BiConsumer

/**
 * Used only for the cache request. Refresh errors go to RefreshFailureConsumer.
 */
object IgnoreErrorConsumer : BiConsumer<ToolsFragment, Throwable> {
    override fun accept(fragment: ToolsFragment, error: Throwable?) {
        //ignore cache load fail trigger no network state it is refresh's responsibility
    }
}
