package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 文件描述：搜索出来的关键词
 */
@Parcelize
data class SearchAssociate(
    val id: Int,
    val keyword: String?,
    val order: Int,
    val views: Int
) : Parcelable
