/*
 * Gson model of one entry; every field is nullable, and all but pics are Strings, counts included.
 */
package com.dorrorel.comp.newcommunity.publish.bean

import com.google.gson.annotations.SerializedName

/**
 * In this package, bare List resolves here, not to kotlin.collections.List.
 */
data class List(
    @SerializedName("tid")
    var tid: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("pics")
    var pics: Pics?,
    @SerializedName("dateline")
    var dateline: String?,
    @SerializedName("view_num")
    var view_num: String?,
    @SerializedName("praise_num")
    var praise_num: String?,
    @SerializedName("coll_num")
    var coll_num: String?,
    @SerializedName("ttype")
    var ttype: String?
)
