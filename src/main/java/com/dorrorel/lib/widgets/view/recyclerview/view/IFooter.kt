/*
 * Contract through which the view pushes footer state, enable flag and click wiring into its
 * adapter.
 */
package com.dorrorel.lib.widgets.view.recyclerview.view

import androidx.recyclerview.widget.RecyclerView

interface IFooter {

    var state: Int

    var isEnable: Boolean

    fun setClickListener(listener: IFooterClickListener, rv: RecyclerView)
}
