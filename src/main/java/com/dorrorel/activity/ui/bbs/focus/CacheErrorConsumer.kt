/*
 * Swallows any error passed with a FocusInteractor and makes no call on it, so this failure stays
 * silent.
 */
package com.dorrorel.activity.ui.bbs.focus

import io.reactivex.functions.BiConsumer

internal object CacheErrorConsumer : BiConsumer<FocusInteractor, Throwable> {

    override fun accept(focusInteractor: FocusInteractor, throwable: Throwable) {
        // 缓存获取失败，什么都不做
    }
}
