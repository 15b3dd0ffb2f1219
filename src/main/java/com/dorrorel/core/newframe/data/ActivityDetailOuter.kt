/*
 * Pairs an error code and message with one activity's details.
 */
package com.dorrorel.core.newframe.data

data class ActivityDetailOuter(
    var errorCode: Int,
    var errorMsg: String,
    var data: ActivityDetails //活动详情
)
