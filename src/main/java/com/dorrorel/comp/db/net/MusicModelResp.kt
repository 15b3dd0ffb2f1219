/*
 * Gson maps an md5 string and a music list here; the list stays null when its key is absent.
 */
package com.dorrorel.comp.db.net

import com.google.gson.annotations.SerializedName
import com.dorrorel.comp.db.data.Music

data class MusicModelResp(
        @field:SerializedName("md5")
        var md5: String = "",

        @field:SerializedName("musics")
        var musics: List<Music>? = null
)
