/*
 * Gson model that splits a count by source: search, index recommendation, homepage and other. Each
 * JSON key maps to the field of the same name.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class SourceAnalysis(@SerializedName("search_num")  var search_num : Int,
                          @SerializedName("index_recommend_num")   var index_recommend_num : Int,
                          @SerializedName("homepage_num")  var  homepage_num : Int,
                          @SerializedName("other_num")   var other_num : Int)
