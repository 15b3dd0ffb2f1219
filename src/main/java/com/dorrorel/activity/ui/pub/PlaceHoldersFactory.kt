/*
 * Hands out the loading, empty and failure layout ids as a PlaceHolders value through a
 * no-argument function type.
 */
package com.dorrorel.activity.ui.pub

import com.dorrorel.activity.R
import com.dorrorel.comp.articles.PlaceHolders

class PlaceHoldersFactory : (() -> PlaceHolders) {
    override fun invoke(): PlaceHolders {
        return PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure)
    }

    companion object {
        /**
         * A single shared factory; each invoke still builds a new PlaceHolders.
         */
        val INSTANCE = PlaceHoldersFactory()
    }
}
