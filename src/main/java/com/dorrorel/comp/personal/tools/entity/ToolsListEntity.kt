/*
 * Wraps the JSON key list as a flat list of tool entries, without the grouping that
 * ToolSetListEntity adds.
 */
package com.dorrorel.comp.personal.tools.entity

import com.google.gson.annotations.SerializedName

data class ToolsListEntity(
        @SerializedName("list")
        var list : List<ToolsEntity>
)
