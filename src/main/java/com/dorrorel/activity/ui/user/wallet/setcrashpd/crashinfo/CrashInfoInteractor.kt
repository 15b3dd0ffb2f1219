/*
 * Callbacks through which CrashInfoPresenter reports the name check result or an error message.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo

import com.dorrorel.activity.ui.user.wallet.setcrashpd.crashinfo.entity.SensitiveResp

interface CrashInfoInteractor {

    fun onSensitiveSuccess(data: SensitiveResp)

    fun onSensitiveFail(msg: String)
}
