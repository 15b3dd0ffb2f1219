package com.dorrorel.activity.ui.user

/**
 * This key is private to this file and cannot be used elsewhere.
 */
private const val KEY_SHOW_GUIDE = "key_show_guide"
/**
 * Internal, so other files in this module can use this key.
 */
internal const val KEY_DATA = "key_data"
