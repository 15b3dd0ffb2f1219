package com.dorrorel.activity.ui.user

/**
 * Top-level factory that returns a new fragment with no arguments.
 */
fun HistoryMotoFragmentInstance() = HistoryMotoFragment()
