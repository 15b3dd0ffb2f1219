package com.dorrorel.core.navigate

/**
 * A tab page told that its bottom tab was tapped again while showing.
 */
interface IUIBottomClick {
    fun onUIBottomClick(index: Int)
}
