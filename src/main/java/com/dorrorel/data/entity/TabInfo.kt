/*
 * Describes the bottom tab configuration read from JSON by Gson, and makes it Parcelable so it can
 * be passed between Android components.
 */
package com.dorrorel.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TabInfo(@SerializedName("gz_md5") var gz_md5: String = "",    //底部 Tab 配置文件
                   @SerializedName("gz_url") var gz_url: String = "",
                   @SerializedName("title_list") var title: TabInfoTitle?,  //tab文字
                   @SerializedName("selected_color") var selected_color: String = "",
                   @SerializedName("uncheck_color") var uncheck_color: String = "",
                   @SerializedName("activity") var activityStatus: Int = 0,   //活动的状态
                   @SerializedName("actionList") var action: TabActionInfo?,
                   @SerializedName("tabBackground") var tabBackground: BackgroundInfo?,
                   var links: ArrayList<String>?) : Parcelable
