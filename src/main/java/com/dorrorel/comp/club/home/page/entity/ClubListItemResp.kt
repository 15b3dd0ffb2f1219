/*
 * Holds one club record that Gson parses from JSON, with a default for each missing key. It also
 * implements MultiItemEntity, so the same object can sit in a multi-type adapter list under a
 * locally set item type.
 */
package com.dorrorel.comp.club.home.page.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so Kotlin generates the no-argument constructor that
 * Gson and the secondary constructor rely on.
 */
data class ClubListItemResp(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("qname")
    var qname: String = "",
    @SerializedName("qimg")
    var qimg: String = "",
    @SerializedName("introduction")
    var introduction: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("addtime")
    var addtime: String = "",
    @SerializedName("audittime")
    var audittime: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("cityid")
    var cityid: Long = 0,
    @SerializedName("pserid")
    var pserid: Int = 0,
    @SerializedName("seriesName")
    var seriesName: String = "",
    @SerializedName("cityName")
    var cityName: String = "",
    @SerializedName("wname")
    var wname: String = "",
    @SerializedName("twname")
    var twname: String = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("isJoin")
    var isJoin: Int = 0,
    @SerializedName("oname")
    var oname: String = "",
    @SerializedName("reason")
    var reason: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("openid")
    var openid: String = "",
    @SerializedName("wimg")
    var wimg: String = "",
    @SerializedName("wnickname")
    var wnickname: String = "",
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("people")
    var people: Int = 0,
    @SerializedName("InviteCode")
    var inviteCode: String = "",
    @SerializedName("source")
    var source: Int = 1
): MultiItemEntity{

    // True only when type is exactly 1. The default 0 and any other code give false.
    fun isOfficial(): Boolean{
        return type == 1
    }

    // True only when isJoin is 1, so a missing key (default 0) means not joined.
    fun isJoined(): Boolean{
        return isJoin == 1
    }

    // 仅本地使用
    @Transient
    private var itemType = 11

    // Sets every field to its default except the item type. Because itemType is outside the
    // primary constructor, equals, hashCode and copy ignore it, and copy() resets it to 11.
    constructor(type: Int): this(){
        itemType = type
    }

    // Parsed records report 11, since Gson skips transient fields by default.
    override fun getItemType(): Int {
        return itemType
    }

}

/** Item type of a club entry in multi-type lists. */
const val ITEM_TYPE_CLUB = 11
