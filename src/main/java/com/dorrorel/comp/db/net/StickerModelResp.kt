/*
 * Gson maps an md5 string and sticker categories here, the same shape as the GIF sticker response
 * but typed StickerCategory.
 */
package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName
import com.dorrorel.comp.db.data.StickerCategory

data class StickerModelResp(
        @field:SerializedName("md5")
        var md5: String = "",

        @field:SerializedName("stickerCategories")
        var stickerCategories: List<StickerCategory>? = null
)
