/*
 * Holds a banner's image resource string and its link.
 */
package com.dorrorel.core.newframe.data

data class Banner(

    val image: String, //图片资源
    val url: String //链接
)
