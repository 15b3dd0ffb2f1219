package com.dorrorel.activity.ui.user

/**
 * Factory used to create the forum history tab.
 */
fun historyForumNewInstance() = HistoryForumFragment()
