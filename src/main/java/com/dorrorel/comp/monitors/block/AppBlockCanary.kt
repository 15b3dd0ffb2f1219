/*
 * Adds a Context extension that installs and starts BlockCanary, falling back to the application
 * context and to AppBlockCanaryContext when either is null.
 */
package com.dorrorel.comp.monitors.block

import android.content.Context
import com.github.moduth.blockcanary.BlockCanary
import com.github.moduth.blockcanary.BlockCanaryContext
import com.dorrorel.configuration.sGetApplicationContext

fun Context?.installBlockCanary(blockCanaryContext: BlockCanaryContext? = null) {
    BlockCanary.install(
        this ?: sGetApplicationContext(),
        blockCanaryContext ?: AppBlockCanaryContext()
    ).start()
}
