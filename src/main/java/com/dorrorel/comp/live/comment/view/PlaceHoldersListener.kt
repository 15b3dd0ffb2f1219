/*
 * Receives the clicked placeholder view from PlaceHolders.
 */
package com.dorrorel.comp.live.comment.view

import android.view.View

interface PlaceHoldersListener {
    fun onPlaceHolderClicked(view: View)
}
