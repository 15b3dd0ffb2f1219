/*
 * Callback with one no-argument method, onDelete, for a deletion event.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

interface OnVideoDeleteBack {
    fun onDelete()
}
