/*
 * Groups three tab lists that Gson parses from their named keys; a list stays null when its key is
 * absent.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class FixTab(@SerializedName("recommend")
                  var recommend: List<TabBean>? = null,
                  @SerializedName("original")
                  var original:List<TabBean>? = null,
                  @SerializedName("aiKaHao")
                  var aiKaHao:List<TabBean>? = null)
