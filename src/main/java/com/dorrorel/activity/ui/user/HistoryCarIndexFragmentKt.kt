@file:JvmName("HistoryCarIndexFragmentKt")

package com.dorrorel.activity.ui.user

/**
 * Factory with no arguments; the fragment always opens on car series.
 */
fun historyCarIndexNewInstance() = HistoryCarIndexFragment()
