package com.dorrorel.activity.ui.cars.findcars.newcarslaunch

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Adds nothing to LoadMoreInteractor; it names the callbacks of the new launches list.
 */
interface NewCarsLaunchInteractor<T> : LoadMoreInteractor<T>
