@file:JvmName("XPermissionCheckerKt")

package com.dorrorel.core.utils

/*
 * 1.安装时保持默认状态的权限，是一般权限，系统会自动授权 like INTERNET NETWORK_STATE etc.
 * 2.安装时需要确认的权限，是危险权限，除了要在manifest中注册，
 * 在应用运行过程中需要动态申请，系统才能真正授权 like READ_PHONE_STATE WRITE_EXTERNAL_STORAGE etc.
 */

const val SP_ENTRY_PERMISSION = "sp_entry_permission"
