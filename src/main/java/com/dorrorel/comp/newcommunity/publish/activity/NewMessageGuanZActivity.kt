/*
 * Route screen that always hosts the same fragment in the shared container.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.GuanZFragment

/**
 * Target of the route: always hosts GuanZFragment (新增关注).
 */
class NewMessageGuanZActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Does not read the intent at all; returns a constant name.
     */
    override fun getClassName(intent: Intent?): String {
        return GuanZFragment::class.java.name
    }
}
