/*
 * Joins the Refresh and Cache contracts into one interface sharing T.
 */
package com.dorrorel.activity.ui.cars.findcars.carselector.interactor

import com.dorrorel.core.internal.Cache
import com.dorrorel.core.internal.Refresh

interface LoadCacheInteractor<T> : Refresh<T>, Cache<T>
