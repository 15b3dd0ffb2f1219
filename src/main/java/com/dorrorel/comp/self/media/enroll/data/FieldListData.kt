/*
 * Gson wrapper for the fieldList array of FieldListInfo entries, null when absent.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class FieldListData {

    @SerializedName("fieldList")
    var fieldList: List<FieldListInfo>? = null

}
