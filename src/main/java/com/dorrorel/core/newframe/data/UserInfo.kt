package com.dorrorel.core.newframe.data

/**
 * 真人对象
 */
data class UserInfo(
        // 用户名
        var userName : String,
        // 用户头像
        var coverImg : String,
        // 用户id
        var uid : Int,
        // 粉丝数
        var iCount : Int,
        // 认证
        var userGrade : Int
)
