/*
 * Holds one picture's url and size, where width and height arrive as nullable strings.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class PicsList (
   @SerializedName("url")
var url: String?,
   @SerializedName("width")
var width: String?,
   @SerializedName("height")
var height: String?
)
