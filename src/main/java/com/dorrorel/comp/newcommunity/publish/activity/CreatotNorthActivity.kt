/*
 * Route screen fixed to one fragment; hosting and the shared AppTheme come from the parent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotNorthFragment

/**
 * Target of the route: always hosts CreatotNorthFragment (创作者指北).
 */
class CreatotNorthActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Nothing the intent carries changes which fragment appears.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatotNorthFragment::class.java.name
    }
}
