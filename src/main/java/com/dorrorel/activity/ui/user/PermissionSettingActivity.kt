/*
 * Container activity that names its hosted fragment through getClassName.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent

import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * Target of the route: always hosts PermissionSettingFragment.
 */
class PermissionSettingActivity : FragmentContainerActivity() {

    /**
     * The intent is not read, so every launch shows one page.
     */
    override fun getClassName(intent: Intent): String {
        return PermissionSettingFragment::class.java.name
    }
}
