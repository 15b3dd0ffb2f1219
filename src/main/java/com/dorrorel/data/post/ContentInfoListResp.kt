package com.dorrorel.data.post

import com.google.gson.annotations.SerializedName

/**
 *
 * 帖子内容表单响应数据
 * @property width 宽度
 * @property height 高度
 * @property url 图片地址
 * @property text 文本内容
 */
data class ContentInfoListResp (
    /**
     * 宽度
     */
    @SerializedName("width")
    var width:Int = 0,
    /**
     * 高度
     */
    @SerializedName("height")
    var height:Int = 0,
    /**
     * 图片地址
     */
    @SerializedName("url")
    var url:String = "",
    /**
     * 文本内容
     */
    @SerializedName("text")
    var text:String = ""
)
