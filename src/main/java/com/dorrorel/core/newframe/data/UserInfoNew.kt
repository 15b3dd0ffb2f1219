package com.dorrorel.core.newframe.data

/**
 * 专栏用户对象
 */
data class UserInfoNew(
    val mediaLevel: Int,
    val userAttr: String,
    val userId: Int,
    val userIsCreator: Int,
    val userName: String
) {
}
