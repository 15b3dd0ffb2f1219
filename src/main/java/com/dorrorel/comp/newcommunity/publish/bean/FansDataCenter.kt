/*
 * Pairs follower-gain and follower-loss data; the loss part is read from the camelCase "drainFans"
 * key.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class FansDataCenter(
    @SerializedName("addfans")
    var addfans: Addfans?,
    @SerializedName("drainFans")
    var drainFans: DrainFans?
)
