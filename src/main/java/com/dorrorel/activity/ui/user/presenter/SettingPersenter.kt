/*
 * Sends this device's A/B test switch status to the server and refreshes the settings fragment
 * when the call succeeds.
 */
package com.dorrorel.activity.ui.user.presenter

import com.dorrorel.activity.ui.user.SettingFragment
import com.dorrorel.activity.ui.user.service.SettingService
import com.dorrorel.basic.utils.getAndroidId
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.after.AfterChange

fun requestABVersionChange(settingFragment: SettingFragment) {
    val id = sGetApplicationContext().getAndroidId()
    // Status is "1" while AfterChange reports the before-version and "0" otherwise. The local
    // change flag is set to true before the request is sent, whatever its outcome.
    val status = if (AfterChange.isBeforeVersion()) "1" else "0"
    val service = RetrofitManager.getRetrofit().create(SettingService::class.java)
    AfterChange.updateCommunityABTestChange(true)
    service.settingAbtestSwitch(id, status)
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({
                settingFragment.updateAbVersionChangeStatus()
            }, {
                it.toString()
            })
}
