package com.dorrorel.activity.ui.xbb.view

/**
 * Publish type codes; 2 and 3 have no constant here.
 */
const val NONE_PUBLISH_TYPE = 0
const val POST_PUBLISH_TYPE = 1
const val TRAVEL_PUBLISH_TYPE = 4
const val DRAFT_PUBLISH_TYPE = 5
const val NOTE_TYPE = 6
