@file:JvmName("GifDownloaderKt")

package com.dorrorel.activity.ui.navigation.util

/**
 * Preference key that holds the absolute path of the last saved gif.
 */
internal const val POST_ADS_GIF = "post_ads_gif"
