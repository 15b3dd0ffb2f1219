/*
 * Supplies Flutter's header map: onHook ignores its data argument and returns HeadersUtils headers
 * built from the application context.
 */
package com.dorrorel.core.hooks

import com.dorrorel.basic.hooks.IHook
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.HeadersUtils

/**
 * 提供 flutter - header map
 */
class HeadersHook : IHook<Map<String, Any>, Any?> {

    override fun onHook(data: Any?):Map<String, Any> {
        return HeadersUtils.getHeaders(sGetApplicationContext())
    }

}
