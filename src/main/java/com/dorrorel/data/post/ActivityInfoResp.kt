package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

/**
 *
 * 活动帖子信息响应数据
 * @property categoryId 活动类型id
 * @property categoryName 活动类型名称
 * @property province 省份
 * @property city 城市
 * @property activityAddress 活动地点
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property actExpiration 报名结束时间
 * @property price 价格
 * @property number 总人数
 * @property joinlimit 参与人数
 */
data class ActivityInfoResp (
    @SerializedName("categoryId")
    var categoryId:Long = 0,
    @SerializedName("categoryName")
    var categoryName:String = "",
    @SerializedName("province")
    var province:String ="",
    @SerializedName("city")
    var city:String = "",
    @SerializedName("activityAddress")
    var activityAddress:String = "",
    @SerializedName("startTime")
    var startTime:Long = 0,
    @SerializedName("endTime")
    var endTime:Long = 0,
    @SerializedName("actExpiration")
    var actExpiration:Long = 0,
    @SerializedName("price")
    var price:Int = 0,
    @SerializedName("number")
    var number:Int = 0,
    @SerializedName("joinlimit")
    var joinlimit:Int = 0
)
