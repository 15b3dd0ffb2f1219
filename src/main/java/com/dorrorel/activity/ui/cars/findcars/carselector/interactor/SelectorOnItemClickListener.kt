/*
 * Adds an onItemAllClick callback, which takes any data, to the generic item-click listener.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.interactor

import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener

interface SelectorOnItemClickListener : OnItemClickListener<Any> {
    fun onItemAllClick(data: Any)
}
