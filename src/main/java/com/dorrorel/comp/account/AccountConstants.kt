/*
 * Shared string keys for extras, request and result codes for activity results, and two origin
 * flags used by the account screens.
 */
package com.dorrorel.comp.account

/**
 * @Desc A file constant class
 */
const val KEY_UNAME = "uname"
const val KEY_INTENT_PINCODE = "pincode"
const val KEY_HIDE_TOOLBAR = "keyHideToolbar"
const val KEY_EMAIL = "email"
const val KEY_PHONE = "phone"
const val KEY_TYPE_VERIFY_CODE = "type_verify_code"
const val KEY_TYPE_CHANGE_BIND = "type_change_bind"


/**
 * The codes are distinct, so a caller can tell which launched screen returned.
 */
const val MOREACCOUNT_BACK_REQUESTCODE = 1001
const val MOREACCOUNT_BACK_RESULTCODE = 1002
const val FIND_PASSWORD_REQUESTCODE = 1013
const val QQ_LOGIN_REQUEST_CODE = 1014
const val REGISTER_REQUEST_CODE = 1015
const val REQUEST_THRID_BIND_PHONE = 1016
const val SUPPLY_INFO_REQUEST_CODE = 1023

/**
 * FROM_IMPROVE and FROM_BIND are origin flags.
 */
const val FROM_IMPROVE = 1
const val FROM_BIND = 2
