/*
 * Holds one address with province, city and county ids and names, and is Serializable so Java
 * serialization can write it.
 */
package com.dorrorel.core.newframe.data

import java.io.Serializable

data class Address(
    val address: String,
    val cityId: Int,
    val cityName: String,
    val countyId: Int,
    val countyName: String,
    val id: Int,
    val isDefault: Int,
    val mobile: String,
    val name: String,
    val provinceId: Int,
    val provinceName: String
): Serializable
