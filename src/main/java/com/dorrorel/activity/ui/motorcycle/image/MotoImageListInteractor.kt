package com.dorrorel.activity.ui.motorcycle.image

import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor

/**
 * Adds nothing to LoadMoreInteractor; it names the callbacks of the motorcycle image list.
 */
interface MotoImageListInteractor<T> : LoadMoreInteractor<T>
