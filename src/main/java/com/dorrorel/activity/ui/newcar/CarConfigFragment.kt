package com.dorrorel.activity.ui.newcar

/**
 * Bundle key names shared by this package.
 */
const val KEY_SCROLLED_Y = "scrolled_y"

const val KEY_OFFSET = "offset"

const val KEY_DIFF_ONLY = "diff_only" //是否显示不同

const val KEY_POSITION = "position"

const val KEY_DATA = "data"
