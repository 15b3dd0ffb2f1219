/*
 * Names the load-more callbacks the fragment implements, adding nothing to LoadMoreInteractor.
 */
package com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

interface NewCarsLaunchAfterInteractor<T> : LoadMoreInteractor<T>
