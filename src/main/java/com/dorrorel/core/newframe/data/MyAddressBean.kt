/*
 * Wraps a reassignable, mutable ArrayList of Address entries in one value.
 */
package com.dorrorel.core.newframe.data

data class MyAddressBean(
    var list: ArrayList<Address>
)
