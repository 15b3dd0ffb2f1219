@file:JvmName("ArticleSelfMediaPresenterKt")

package com.dorrorel.comp.self.media.presenter

import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus

/**
 * ArticleSelfMedia check 结果
 */
@JvmField
var userCheckStatus = SelfMediaUserCheckStatus.UNKONW.status

/**
 * ArticleSelfMedia check 失败信息
 */
@JvmField
var userCheckMessage = ""
