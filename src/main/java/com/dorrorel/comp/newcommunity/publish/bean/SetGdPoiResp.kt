/*
 * Gson-decoded response whose list key maps string keys to Int values.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class SetGdPoiResp {
    @SerializedName("list")
    var list: HashMap<String, Int>? = null
}
