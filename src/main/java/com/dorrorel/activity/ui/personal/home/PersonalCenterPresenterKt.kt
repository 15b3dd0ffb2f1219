package com.dorrorel.activity.ui.personal.home

/**
 * Values for getNewsNumber's type; they choose which callback receives the message counts.
 */
const val NEWS_TYPE = 'a'
const val GOGO_ORDER_TYPE = 'b'
