/*
 * Gson model with three nullable sections; a key missing from the JSON leaves that section null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class GeneralDataCenter(

    @SerializedName("base")
    var base: Base?,

    @SerializedName("sourceAnalysis")
    var sourceAnalysis:SourceAnalysis?,

    @SerializedName("rewardExposure")
    var rewardExposure: RewardExposure?
)
