/*
 * Declares a single no-argument callback, onRefreshClick, with no return value, for implementers
 * to define.
 */
package com.dorrorel.comp.club.home

interface ClubInteractInterface {
    fun onRefreshClick()
}
