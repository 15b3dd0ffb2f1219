/*
 * Gson-mapped response holding an optional string-to-integer map under "list".
 */
package com.dorrorel.activity.ui.travel.routeeditor.entity

import com.google.gson.annotations.SerializedName

class SetGdPoiResp {
    @SerializedName("list")
    var list :HashMap<String,Int> ? = null

}
