/*
 * Decides which runtime permissions are still worth asking for by combining the platform's grant
 * state with per-permission "requested" flags kept through SPManager under the key
 * "<permission>_requested". A caller gets the list to request, asks for it, then calls
 * setPermissionsRequested so later checks can tell a never-asked permission from one the user
 * already declined. A separate flag records whether the entry permission prompt was shown.
 */
@file:JvmName("XPermissionCheckerKt")

package com.dorrorel.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class XPermissionChecker(context: Context) {

    var mContext: Context = context

    /**
     * Reads false until setEntryPermissionShown has stored true; the key is the same text as
     * SP_ENTRY_PERMISSION.
     */
    val isEntryPermissionShown: Boolean
        get() = SPManager.get(mContext, "sp_entry_permission", false) as Boolean

    fun setEntryPermissionShown() = SPManager.put(mContext, "sp_entry_permission", true)

    /**
     * A permission is kept when it is not granted and either has no requested flag yet, or has one
     * and the fragment still reports that a rationale should be shown. A requested permission with
     * no rationale, such as one denied for good, is left out, and granted ones are always dropped.
     */
    fun getNeedRequestPermissionList(sourceList: List<String>, fragment: Fragment): List<String> {
        val needRequestPermissionList = ArrayList<String>()
        for (permission in sourceList) {
            val hasRequest = SPManager.get(fragment.context, "${permission}_requested", false) as Boolean
            if (ContextCompat.checkSelfPermission(mContext, permission) != PERMISSION_GRANTED) {
                if (hasRequest) {
                    if (fragment.shouldShowRequestPermissionRationale(permission)) {
                        needRequestPermissionList.add(permission)
                    }
                } else {
                    needRequestPermissionList.add(permission)
                }
            }
        }
        return needRequestPermissionList
    }

    /**
     * Same rule as the fragment variant, except that below Android M a requested permission is
     * kept without asking for a rationale, so every ungranted permission is returned there.
     */
    fun getNeedRequestPermissionList(permissionList: List<String>, activity: Activity): List<String> {
        val needRequestPermissionList = ArrayList<String>()
        for (permission in permissionList) {
            val hasRequest = SPManager.get(activity.applicationContext, "${permission}_requested", false) as Boolean
            if (ContextCompat.checkSelfPermission(mContext, permission) != PERMISSION_GRANTED) {
                if (hasRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        needRequestPermissionList.add(permission)
                    }
                } else {
                    needRequestPermissionList.add(permission)
                }
            }
        }
        return needRequestPermissionList
    }

    /**
     * Returns true for an empty list.
     */
    fun allPermissionsGranted(permissionList: List<String>): Boolean {
        for (permission in permissionList) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(mContext, permission) == PERMISSION_GRANTED
    }

    fun isPermissionShouldShow(f: Fragment, permission: String): Boolean {
        return f.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Below Android M this answers true.
     */
    fun isPermissionShouldShow(a: Activity, permission: String): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> a.shouldShowRequestPermissionRationale(permission)
            else -> true
        }
    }

    fun isPermissionRequested(permission: String): Boolean = SPManager.get(mContext, "${permission}_requested", false) as Boolean

    /**
     * Call this after the request is made; otherwise the getNeedRequestPermissionList methods keep
     * treating these permissions as never asked.
     */
    fun setPermissionsRequested(permissionList: List<String>) {
        for (permission in permissionList) SPManager.put(mContext, "${permission}_requested", true)
    }

    fun setPermissionsRequested(permission: String) = SPManager.put(mContext, "${permission}_requested", true)

}

/*
 * 1.安装时保持默认状态的权限，是一般权限，系统会自动授权 like INTERNET NETWORK_STATE etc.
 * 2.安装时需要确认的权限，是危险权限，除了要在manifest中注册，
 * 在应用运行过程中需要动态申请，系统才能真正授权 like READ_PHONE_STATE WRITE_EXTERNAL_STORAGE etc.
 */

const val SP_ENTRY_PERMISSION = "sp_entry_permission"
