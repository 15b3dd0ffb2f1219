/*
 * Screen whose one override names the fragment the shared container should host.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatorRighrsFragment

/**
 * Target of the route: always hosts CreatorRighrsFragment (创作者权益).
 */
class CreatorRightsActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Constant result; the intent passed in is not consulted.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatorRighrsFragment::class.java.name
    }
}
