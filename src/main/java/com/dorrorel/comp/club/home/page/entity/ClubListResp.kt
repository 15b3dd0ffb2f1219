/*
 * Holds one page of the club list response: integer flags plus a list that stays null when absent.
 */
package com.dorrorel.comp.club.home.page.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ClubListResp(
    @SerializedName("hasMore")
    var hasMore: Int = 0,
    @SerializedName("create")
    var create: Int = 0,
    @SerializedName("list")
    var list: ArrayList<ClubListItemResp>? = null
) {
    /**
     * True only when create equals 1.
     */
    fun isCreateClub() = create == 1
}
