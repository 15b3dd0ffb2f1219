/*
 * Holds one activity's praise, collection and comment counts, Int praise and collection markers,
 * and nested share and user info.
 */
package com.dorrorel.core.newframe.data

data class ActivityDetails(
    var id: Int,
    var type: Int,
    var uid: Int,
    var uname: String,
    var praise_num: Int,
    var coll_num: Int,
    var commentCount: Int,
    var isPraise: Int,
    var isCollection: Int,
    var user_flag: Int,
    var shareInfo: ShareInfo, //分享信息
    var userInfo: UserInfo //用户信息
)
