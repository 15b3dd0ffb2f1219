/*
 * Gson model for one handbook entry that also serves as a list row. isExpand and type are set
 * locally to track expansion and to pick the parent or child layout.
 */
package com.dorrorel.activity.ui.articles.energy.handbook

import com.google.gson.annotations.SerializedName

class HandBookInfo {
    @SerializedName("id")
    var id = 0
        get() = field
        set(id) {
            field = id
        }

    @SerializedName("name")
    var name: String = ""
        get() = field
        set(name) {
            field = name
        }

    @SerializedName("cardType")
    var cardType: String = ""

    @SerializedName("imageUrl")
    var imageUrl: String = ""

    @SerializedName("describe")
    var describe: String = ""

    @SerializedName("content")
    var content: String = ""

    var isExpand = false

    /**
     * Defaults to parent, so every parsed entry starts out as a parent row.
     */
    var type = PARENT_ITEM

    var childInfo: HandBookInfo? = null

    companion object {
        val PARENT_ITEM = 0
        var CHILD_ITEM = 1
            private set
    }
}
