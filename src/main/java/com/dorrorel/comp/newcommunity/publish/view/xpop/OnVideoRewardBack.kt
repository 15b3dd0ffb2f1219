/*
 * Callback that delivers a selected position as an Int.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoRewardBack {
    fun onRewardPosition(position:Int)
}
