package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 社区推荐列表的一条内容（type "3" 为短视频，其余为普通帖子）
 */
@Parcelize
data class RecommendData(
    var tid: String?,//帖子tid
    var title: String?,//主题
    var type: String?,//帖子类型
    var uid: String?,//发帖人id
    var uname: String?,//发帖人昵称
    var pics: XBBPics?,//图片集合
    var avatar: String?,//头像
    var praise_num: String?,//点赞数
    var user_attr: String?,//用户角色标签
    var is_praise: String?//是否已点赞，"1" 为已点赞
) : Parcelable
