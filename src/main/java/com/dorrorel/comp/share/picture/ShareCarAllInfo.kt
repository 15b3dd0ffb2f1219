/*
 * A wrapper whose shareInfo is read from the "shareInfo" key.
 */
package com.dorrorel.comp.share.picture

import com.google.gson.annotations.SerializedName

class ShareCarAllInfo {
    @SerializedName("shareInfo")
    var shareInfo: CarAllInfo? = null
}
