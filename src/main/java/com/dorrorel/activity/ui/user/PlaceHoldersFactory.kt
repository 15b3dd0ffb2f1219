/*
 * Supplies PlaceHolders built from the loading, empty and failure layouts through a callable
 * singleton.
 */
package com.dorrorel.activity.ui.user

import com.dorrorel.activity.R
import com.dorrorel.comp.articles.PlaceHolders

object PlaceHoldersFactory : () -> PlaceHolders {
    /**
     * Each call constructs a fresh instance rather than reusing one.
     */
    override fun invoke(): PlaceHolders =
        PlaceHolders(
            R.layout.basicui_layout_loading,
            R.layout.layout_empty,
            R.layout.basicui_layout_failure
        )
}
