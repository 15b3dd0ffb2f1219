/*
 * Pins the shared container to one fragment, themed like its parent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ActivityCoreFragment

/**
 * Target of the route: always hosts ActivityCoreFragment (活动中心).
 */
class ActivityCoreActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent is never read, so any launch opens the same page.
     */
    override fun getClassName(intent: Intent?): String {
        return ActivityCoreFragment::class.java.name
    }
}
