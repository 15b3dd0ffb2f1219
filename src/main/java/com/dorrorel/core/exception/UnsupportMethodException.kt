package com.dorrorel.core.exception

/***
 * 不支持的操作类型
 */
class UnsupportMethodException(message: String = "不支持的操作类型") : BaseException(message)
