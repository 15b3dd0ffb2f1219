package com.dorrorel.core.newframe.data

/**
 *  desc   : 全国省市区列表实体
 */
data class ProvincesBean(val list: List<ProvinceBean>)
