package com.dorrorel.activity.ui.user

/**
 * These are also used as fragment tags, so the values must stay distinct.
 */
val TAG_HISTORY_ALL = "tag_all"
val TAG_HISTORY_POST = "tag_post"
val TAG_HISTORY_ARTICLE = "tag_article"
val TAG_HISTORY_VIDEO = "tag_video"
val TAG_HISTORY_SHORT_VIDEO = "tag_short_video"

fun historyContentIndexNewInstance(): HistoryContentIndexFragment = HistoryContentIndexFragment()
