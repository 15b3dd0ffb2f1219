/*
 * A callback for clicks on a placeholder view.
 */
package com.dorrorel.comp.articles

import android.view.View

interface PlaceHoldersListener {
    fun onPlaceHolderClicked(view: View)
}
