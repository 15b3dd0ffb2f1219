/*
 * Runs on login: it resets the auto-sign entity and seven-action state, then registers the given
 * uid with XcarJPushReceiver and as the NBS user identifier.
 */
package com.dorrorel.activity.hooks

import com.networkbench.agent.impl.NBSAppAgent
import com.dorrorel.activity.receiver.XcarJPushReceiver
import com.dorrorel.activity.ui.user.util.AutoSignUtil
import com.dorrorel.basic.hooks.IHook
import com.dorrorel.configuration.sGetApplicationContext

class LoginHook : IHook<Unit, String?> {
    override fun onHook(data: String?) {
        AutoSignUtil.resetSignEntity()
        AutoSignUtil.resetSevenAction()
        XcarJPushReceiver.setUidAndTags(sGetApplicationContext(), data, null)
        NBSAppAgent.setUserIdentifier(data)
    }
}
