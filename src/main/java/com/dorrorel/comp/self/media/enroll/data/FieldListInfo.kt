/*
 * Gson-mapped field entry pairing an integer type with an optional name.
 */
package com.dorrorel.comp.self.media.enroll.data

import com.google.gson.annotations.SerializedName

class FieldListInfo {
    @SerializedName(value = "type")
    var type: Int = 0

    @SerializedName(value = "name")
    var name: String? = ""
}
