/*
 * Holds a sort number and a title that Gson reads from JSON under the same keys.
 */
package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

data class CarQualification(@SerializedName("sort")
                            val sort: Int = 0,
                            @SerializedName("title")
                            val title: String = "")
