/*
 * Declares a single no-argument callback, hasScrolledTop, with no return value, for implementers
 * to define.
 */
package com.dorrorel.comp.club.home

interface ClubScrolledTopListener {
    fun hasScrolledTop()
}
