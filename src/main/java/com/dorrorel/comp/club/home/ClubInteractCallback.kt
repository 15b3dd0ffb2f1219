/*
 * Declares one refresh callback whose Boolean argument may be null, true or false.
 */
package com.dorrorel.comp.club.home

interface ClubInteractCallback {
    fun onRefreshCallback(isCreate: Boolean?)
}
