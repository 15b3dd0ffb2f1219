/*
 * Holds one resource path that Gson reads from the JSON key "path"; the path may be null.
 */
package com.dorrorel.comp.js.data

import com.google.gson.annotations.SerializedName

data class ResourcePath(
    @SerializedName("path")
    var path: String?
)
