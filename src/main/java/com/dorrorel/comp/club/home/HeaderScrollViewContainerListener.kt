/*
 * Exposes a container view and an isRvTop flag as read-only properties for implementers.
 */
package com.dorrorel.comp.club.home

import android.view.View

interface HeaderScrollViewContainerListener {
    val container: View
    val isRvTop: Boolean
}
