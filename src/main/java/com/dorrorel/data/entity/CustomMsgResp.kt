package com.dorrorel.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 1v1（列表、聊天页）和群聊（列表、聊天页）消息配置表
 */
data class CustomMsgResp(
    @SerializedName("msgList")
    var msgList: List<CustomMsgItemResp>? = null,//消息列表页1v1聊天自定义信息
    @SerializedName("groupAdmin")
    var groupAdmin: List<CustomMsgItemResp>? = null,//消息列表页群聊为管理员自定义信息
    @SerializedName("groupList")
    var groupList: List<CustomMsgItemResp>? = null,//消息列表页群聊非管理员自定义信息
    @SerializedName("chatDefault")
    var chatDefault: CustomMsgVisibleResp? = null,//聊天页1v1默认显示的功能
    @SerializedName("groupDefault")
    var groupDefault: CustomMsgVisibleResp? = null//聊天页群聊默认显示的功能
)
