/*
 * Wraps the JSON key list, which holds every tool group as a ToolSetEntity.
 */
package com.dorrorel.comp.personal.tools.entity

import com.google.gson.annotations.SerializedName

data class ToolSetListEntity(
        @SerializedName("list")
        var list : List<ToolSetEntity>)
