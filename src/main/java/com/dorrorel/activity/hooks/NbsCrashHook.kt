/*
 * Sends a pair of strings to NBSAppAgent as a user crash message; a null pair is skipped.
 */
package com.dorrorel.activity.hooks

import com.networkbench.agent.impl.NBSAppAgent
import com.dorrorel.basic.hooks.IHook
import kotlin.Pair

class NbsCrashHook : IHook<Unit, Pair<String, String>?> {
    override fun onHook(data: Pair<String, String>?) {
        data?.let {
            NBSAppAgent.setUserCrashMessage(it.first, it.second)
        }
    }
}
