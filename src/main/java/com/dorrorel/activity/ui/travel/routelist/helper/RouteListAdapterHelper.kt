/*
 * Exposes one query reporting whether a drag is in progress.
 */
package com.dorrorel.activity.ui.travel.routelist.helper

interface RouteListAdapterHelper {
    fun isDragging(): Boolean
}
