package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName

/**
 * A route label category; isSelected is the label's selection state in the editor.
 */
data class CategoryItem(
        @field:SerializedName("categoryId")
        var categoryId: Int = 0,
        @field:SerializedName("categoryName")
        var categoryName: String = "",
        var isSelected: Boolean = false
)
