/*
 * Pins one fragment into the shared container; the parent keeps the identical day and night theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotFragment

/**
 * Target of the route: always hosts CreatotFragment (创作者服务中心).
 */
class PersonalCreatotActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent, even null, is not read.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatotFragment::class.java.name
    }
}
