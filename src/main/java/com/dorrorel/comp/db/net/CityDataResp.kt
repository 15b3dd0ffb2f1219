package com.dorrorel.comp.db.net

import com.dorrorel.comp.db.data.ProvinceLetter
import com.dorrorel.data.entity.Entity
import com.google.gson.annotations.SerializedName

/**
 * Location data: the provinces with their cities, grouped by letter.
 */
class CityDataResp : Entity() {
    @SerializedName("list")
    var list: List<ProvinceLetter> = ArrayList()
}
