/*
 * Gson model with a single url string, empty when the key is absent.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class ImageData {

    /**
     * 图片服务器url
     */
    @SerializedName("url")
    var url: String = ""

}
