/*
 * Joins an image path and a GIF path into true only when both are non-empty.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import io.reactivex.functions.BiFunction

/**
 * 封面路径任一为空时返回false
 */
internal object CoverPathsValidator : BiFunction<String, String, Boolean> {
    override fun apply(image: String, gif: String): Boolean = image.isNotEmpty() && gif.isNotEmpty()
}
