/*
 * Callback that delivers a chosen speed value as a Float.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoBeiSuBack {
    fun onGetBeisuText(speed:Float)
}
