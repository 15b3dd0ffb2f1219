package com.dorrorel.activity.ui.cars.findcars.topselling

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Adds nothing to LoadMoreInteractor; it names the callbacks of the sales ranking.
 */
interface TopSellingInteractor<T> : LoadMoreInteractor<T>
