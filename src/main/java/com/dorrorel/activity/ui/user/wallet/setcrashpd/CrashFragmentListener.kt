/*
 * Callbacks that a parent fragment implements to receive its child fragments' steps.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

interface CrashFragmentListener {
    fun onSetPassword(password: String?)
    fun onCrashInfo(name: String?, identity: String?)
    fun onGoWallet()
}
