/*
 * Immutable pair of a numeric error code and its message.
 */
package com.dorrorel.core.newframe.data

data class ErrorBean(
    val errorCode: Int, // 错误码
    val errorMsg: String, // 错误信息
)
