/*
 * Models one titled group of tool entries read from the JSON keys title and setList; only the
 * title is declared nullable.
 */
package com.dorrorel.comp.personal.tools.entity

import com.google.gson.annotations.SerializedName

data class ToolSetEntity(@SerializedName("title")
                            var title: String?,
                            @SerializedName("setList")
                            var setList: List<ToolsEntity>)
