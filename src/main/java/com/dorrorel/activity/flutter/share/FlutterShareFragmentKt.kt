package com.dorrorel.activity.flutter.share

/**
 * Argument key for the ShareInfo parcelable read by FlutterShareFragment.
 */
internal const val DATA_SHARE = "share"
