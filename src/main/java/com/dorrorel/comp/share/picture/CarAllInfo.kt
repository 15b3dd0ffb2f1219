/*
 * Holds the car details that Gson fills from a share response. Every field starts empty, so a key
 * missing from the JSON leaves a non-null default.
 */
package com.dorrorel.comp.share.picture

import com.google.gson.annotations.SerializedName

class CarAllInfo {
    @SerializedName("seriesName")
    var seriesName: String = ""

    @SerializedName("coverPic")
    var coverPic: String = ""

    @SerializedName("carName")
    var carName: String = ""

    @SerializedName("price")
    var price: String = ""

    @SerializedName("describe")
    var describe: String = ""

    @SerializedName("webLink")
    var webLink: String = ""

    @SerializedName("imgTotal")
    var imgTotal: String = ""

    /**
     * Image addresses from a JSON string array; it stays an empty list when the key is absent.
     */
    @SerializedName("configImg")
    var configImg: MutableList<String> = mutableListOf()
}
