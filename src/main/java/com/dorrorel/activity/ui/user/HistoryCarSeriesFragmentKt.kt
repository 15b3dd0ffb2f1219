@file:JvmName("HistoryCarSeriesFragmentKt")

package com.dorrorel.activity.ui.user

/**
 * Takes no arguments; the fragment loads its own data through its presenter.
 */
internal fun historyCarSeriesNewInstance() = HistoryCarSeriesFragment()
