/*
 * Context properties that read the app's own version name and code from PackageManager. They fall
 * back to "" and 0 when the package lookup fails. buildVersion always returns 0.
 */
package com.dorrorel.basic.utils

import android.content.Context
import android.content.pm.PackageManager

val Context.pakcageName
    get() = packageName

/**
 * 版本号
 */
val Context.versionName
    get() = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionName
            ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

val Context.versionCode
    get() = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

val buildVersion
    get() = 0
