package com.dorrorel.core.newframe.data

/**
 *  desc   : 省份信息
 */
data class ProvinceBean(
        val letter: String,
        val list: List<Province>
)
