/*
 * Models one tool entry whose type, name, image URL and web link Gson reads from JSON, so that
 * list adapters working with MultiItemEntity can show it.
 */
package com.dorrorel.comp.personal.tools.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class ToolsEntity(@SerializedName("type")
                       var type: Int,
                       @SerializedName("name")
                       var name: String,
                       @SerializedName("imgurl")
                       var imgUrl: String,
                       @SerializedName("weblink")
                       var webLink: String) : MultiItemEntity {
    /**
     * Always returns 1, whatever the type field holds, so every entry gets the same item view
     * type.
     */
    override fun getItemType(): Int {
        return 1
    }
}
