/*
 * Callback receiving the clicked placeholder view from PlaceHolders.
 */
package com.dorrorel.core.view

import android.view.View

interface PlaceHoldersListener {
    fun onPlaceHolderClicked(view: View)
}
