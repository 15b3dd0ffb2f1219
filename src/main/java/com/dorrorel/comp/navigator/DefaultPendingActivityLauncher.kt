/*
 * Starts an activity by sending the wrapped PendingIntent and swallows a cancelled intent; the
 * animation overload ignores its argument.
 */
package com.dorrorel.comp.navigator

import android.app.PendingIntent

class DefaultPendingActivityLauncher(private val pendingIntent: PendingIntent): IPendingActivityLauncher {

    override fun tryStartActivityWithFinish() {
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
        }
    }

    override fun tryStartActivityWithFinish(anim: Int) {
        tryStartActivityWithFinish()
    }
}
