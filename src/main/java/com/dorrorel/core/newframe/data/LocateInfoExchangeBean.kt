package com.dorrorel.core.newframe.data

/**
 *
 * @degs: 二网交易地域列表实体类
 */
data class LocateInfoExchangeBean (
    val province: Province,
    val city: City,
    val county: County
)
