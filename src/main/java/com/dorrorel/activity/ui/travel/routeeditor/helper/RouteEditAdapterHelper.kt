/*
 * Defines a contract whose implementers answer one Boolean query, isDragging.
 */
package com.dorrorel.activity.ui.travel.routeeditor.helper

interface RouteEditAdapterHelper {

    fun isDragging(): Boolean
}
