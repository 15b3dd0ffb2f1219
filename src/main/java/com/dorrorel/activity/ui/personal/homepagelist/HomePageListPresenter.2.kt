package com.dorrorel.activity.ui.personal.homepagelist

/**
 * Home page list kinds, numbered 1 to 7 with no repeats.
 */
const val HOME_PAGE_LIST_ALL = 1
const val HOME_PAGE_LIST_SELF_MEDIA = 2
const val HOME_PAGE_LIST_POST = 3
const val HOME_PAGE_LIST_SHORT_VIDEO = 4
const val HOME_PAGE_LIST_TELETEXT = 5
const val HOME_PAGE_LIST_COMMUNITY = 6
const val HOME_PAGE_LIST_NOTE = 7
