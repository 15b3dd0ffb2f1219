/*
 * Parcelable album record with nullable fields, holding an id and recent posts as UserContent
 * items.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlbumData(
    var id: String?,
    var uid: String?,
    var title: String?, //相册标题
    var introduce: String?, //简介
    var num: String?,//相册帖子数量
    var threads: MutableList<UserContent>? //用户最近贴子列表
):Parcelable
