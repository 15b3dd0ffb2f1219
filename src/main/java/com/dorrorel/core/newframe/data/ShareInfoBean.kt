/*
 * Holds a share's URL, title, text and picture as four mutable non-null strings.
 */
package com.dorrorel.core.newframe.data

data class ShareInfoBean(

    var shareUrl: String,
    var shareTitle: String,
    var shareContent: String,
    var sharePic: String

)
