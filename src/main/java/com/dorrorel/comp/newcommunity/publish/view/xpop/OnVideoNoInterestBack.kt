/*
 * Callback with a single no-argument confirmation method, onConfirm.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoNoInterestBack {
    fun onConfirm()
}
