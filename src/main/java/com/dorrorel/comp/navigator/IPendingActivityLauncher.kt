/*
 * Declares the launcher contract and reads the PendingIntent stored under PENDING_INTENT from an
 * intent, giving null for a null intent.
 */
package com.dorrorel.comp.navigator

import android.app.PendingIntent
import android.content.Intent

interface IPendingActivityLauncher {

    fun tryStartActivityWithFinish()

    fun tryStartActivityWithFinish(anim: Int)

}

fun Intent?.getPendingIntent(): PendingIntent?{
    return  this?.getParcelableExtra(PENDING_INTENT)
}
