package com.dorrorel.core.newframe.data

/**
 * desc   :分享信息
 */
data class ShareInfo(
    var title: String,
    var imageUrl: String,
    var webLink: String,
    var content:String
)
