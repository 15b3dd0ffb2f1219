/*
 * Names a single fragment for the shared container to host; theme handling is inherited.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotPlanFragment

/**
 * Target of the route: always hosts CreatotPlanFragment (创作者成长计划).
 */
class CreatotPlanActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Ignores the possibly null intent and returns a constant.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatotPlanFragment::class.java.name
    }
}
