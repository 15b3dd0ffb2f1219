/*
 * Immutable holder of share text, picture, title and URL, where only the text defaults to empty.
 */
package com.dorrorel.core.newframe.data

data class ShareInfoNew(
    val shareContent: String = "",
    val sharePic: String,
    val shareTitle: String,
    val shareUrl: String
)
