package com.dorrorel.core.newframe.data

/**
 *  desc   : 动态回显
 */
data class PublishEchoInfo(
	val shareInfo: ShareInfoNew,
	val threadInfo: ThreadInfoNew,
	val userInfo: UserInfoNew
)
