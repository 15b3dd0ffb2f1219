/*
 * Maps this screen to one fragment; hosting and theming come from the container.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreateMixFragment

/**
 * Target of the route: always hosts CreateMixFragment (创建合集).
 */
class CreateMixActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Uses Class.name, the fully qualified form, and ignores the intent.
     */
    override fun getClassName(intent: Intent?): String {
        return CreateMixFragment::class.java.name
    }
}
