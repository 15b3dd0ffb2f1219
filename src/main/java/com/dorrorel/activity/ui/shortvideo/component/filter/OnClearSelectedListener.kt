/*
 * Callback contract that hands implementers an integer position when invoked.
 */
package com.dorrorel.activity.ui.shortvideo.component.filter

interface OnClearSelectedListener {
    fun onClearSelected(currentPosition: Int)
}
