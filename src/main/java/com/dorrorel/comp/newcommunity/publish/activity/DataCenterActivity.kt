/*
 * Selects one fixed fragment for the shared container, which also supplies the theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.DataCenterFragment

/**
 * Target of the route: always hosts DataCenterFragment (数据中心).
 */
class DataCenterActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Fully qualified name, identical for every intent, null included.
     */
    override fun getClassName(intent: Intent?): String {
        return DataCenterFragment::class.java.name
    }
}
