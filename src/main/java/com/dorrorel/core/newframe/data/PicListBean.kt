/*
 * Holds Image items and picNum, a count not tied to list's size.
 */
package com.dorrorel.core.newframe.data

data class PicListBean(
    var picNum: Int,
    var list: List<Image>
)
