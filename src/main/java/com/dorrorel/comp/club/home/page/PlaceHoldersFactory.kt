/*
 * Supplies, as a no-argument function, a PlaceHolders built from the loading, empty and failure
 * layout resources.
 */
package com.dorrorel.comp.club.home.page

import com.dorrorel.comp.club.R
import com.dorrorel.core.view.PlaceHolders

class PlaceHoldersFactory : Function0<PlaceHolders> {
    override fun invoke(): PlaceHolders {
        // Each invocation constructs a new PlaceHolders rather than returning a shared instance.
        return PlaceHolders(
                R.layout.basicui_layout_loading,
                R.layout.basicui_layout_empty,
                R.layout.basicui_layout_failure)
    }
}
