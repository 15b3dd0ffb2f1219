/*
 * Groups the watch, interaction and change sections parsed from JSON; each may be null.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

data class Base(
    @SerializedName("watch")
    var watch: Watch?,
    @SerializedName("interaction")
    var interaction: Interaction?,
    @SerializedName("change")
    var change: Change?
)
