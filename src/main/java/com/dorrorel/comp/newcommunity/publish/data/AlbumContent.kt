/*
 * Parcelable album record whose fields are all nullable, carrying a post id and a list of
 * CollectContent items.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlbumContent(
    var aid: String?, //相册id
    var uid: String?,
    var title: String?, //相册标题
    var introduce: String?, //简介
    var num: String?,//相册帖子数量
    var tid: String?, //帖子id
    var threads: MutableList<CollectContent>? //用户最近贴子列表
) :Parcelable
