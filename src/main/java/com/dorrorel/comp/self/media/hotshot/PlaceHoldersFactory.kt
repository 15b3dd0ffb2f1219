/*
 * Stateless function object that builds a new PlaceHolders on each call, passing the loading,
 * empty and failure layouts in that order.
 */
package com.dorrorel.comp.self.media.hotshot

import com.dorrorel.comp.self.media.R
import com.dorrorel.core.view.PlaceHolders

internal object PlaceHoldersFactory : () -> PlaceHolders {
    override fun invoke(): PlaceHolders {
        return PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.basicui_layout_empty,
            R.layout.basicui_layout_failure
        )
    }
}
