/*
 * Bundles the music, sticker, GIF sticker and category sections of one response; any absent
 * section stays null.
 */
package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName

/**
 * The JSON key dStikerModel fills gifStikerModel, so the mapping follows the SerializedName
 * values, not the property names.
 */
data class ShortVideoResourceResp(
        @field:SerializedName("musicModel")
        var musicModel: MusicModelResp? = null,
        @field:SerializedName("stikerModel")
        var stikerModel: StickerModelResp? = null,
        @field:SerializedName("categoryList")
        var categoryList: List<CategoryItem>? = null,
        @field:SerializedName("dStikerModel")
        var gifStikerModel: GifStickerModelResp? = null
)
