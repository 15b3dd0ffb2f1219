package com.dorrorel.activity.ui.travel.list

/**
 * Matches the item type JXPlayData.getItemType() returns.
 */
const val TRAVEL_ITEM_TYPE = 1
