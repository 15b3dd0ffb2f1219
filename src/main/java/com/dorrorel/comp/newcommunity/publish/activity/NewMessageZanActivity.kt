/*
 * Tells the shared container which fragment to host for this route; theming is inherited.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ZanFragment

/**
 * Target of the route: always hosts ZanFragment (赞和收藏).
 */
class NewMessageZanActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The returned name never depends on the intent.
     */
    override fun getClassName(intent: Intent?): String {
        return ZanFragment::class.java.name
    }
}
