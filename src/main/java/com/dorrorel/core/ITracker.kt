/*
 * Callback that receives a range of visible positions, given as first and last.
 */
package com.dorrorel.core

interface ITracker {
    fun onVisiblePosition(firstPosition:Int,lastPosition:Int)
}
