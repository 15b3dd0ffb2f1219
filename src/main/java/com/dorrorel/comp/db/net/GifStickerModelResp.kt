/*
 * Gson maps a response holding an md5 string and GIF sticker categories here; a missing key keeps
 * its default.
 */
package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName
import com.dorrorel.comp.db.data.GifStickerCategory

data class GifStickerModelResp(
        @field:SerializedName("md5")
        var md5: String = "",

        @field:SerializedName("stickerCategories")
        var stickerCategories: List<GifStickerCategory>? = null
)
