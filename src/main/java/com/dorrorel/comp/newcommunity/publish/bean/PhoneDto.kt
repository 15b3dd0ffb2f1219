package com.dorrorel.comp.newcommunity.publish.bean

/**
 * One address-book entry sent with addAddressBook: the contact's name and phone number.
 */
data class PhoneDto(
    var name: String = "",
    var telPhone: String = ""
)
