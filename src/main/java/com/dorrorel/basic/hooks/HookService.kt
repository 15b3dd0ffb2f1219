/*
 * Process-wide registry mapping any tag to an IHook. Registering an existing tag replaces the
 * hook, and throws only in debug mode. get casts unchecked, so callers must ask for matching type
 * parameters.
 */
package com.dorrorel.basic.hooks

import java.util.HashMap

object HookService {
    private val mIHooks = HashMap<Any, IHook<*, *>>()
    private var isDebug = false

    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun register(tag: Any, iHook: IHook<*, *>) {
        if (isDebug and mIHooks.containsKey(tag)) {
            throw IllegalArgumentException("对应的tag已经注册，重复注册会导致调用错误")
        }
        mIHooks[tag] = iHook
    }

    fun unregister(tag: Any) {
        mIHooks.remove(tag)
    }

    fun <R, D> get(tag: Any): IHook<R, D>? {
        return mIHooks[tag] as IHook<R, D>?
    }
}
