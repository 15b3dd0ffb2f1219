/*
 * Groups the follower, share and reward change figures read from snake_case JSON keys; each may be
 * null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Change(
    @SerializedName("note_fans_num")
    var note_fans_num: NoteFansNum?,
    @SerializedName("share_num")
    var share_num: ShareNum?,
    @SerializedName("reward_num")
    var reward_num: RewardNum?
)
