/*
 * Callback that delivers one text result through onPermissionText.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoPermissionBack {
    fun onPermissionText(text: String)
}
