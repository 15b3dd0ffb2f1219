package com.dorrorel.core.newframe.data

import com.squareup.moshi.Json

/**
 * @desc: 返回数据.
 */
data class HttpResult<T>(
    @Json(name = "data") val data: T?
) : BaseResultBean()
