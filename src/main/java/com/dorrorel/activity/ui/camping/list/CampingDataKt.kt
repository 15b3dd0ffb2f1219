package com.dorrorel.activity.ui.camping.list

/**
 * The item type that BrandData reports to the adapter.
 */
const val CAMPING_ITEM_TYPE = 1
