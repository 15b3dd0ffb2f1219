/*
 * Hosts one constant fragment in the shared container, with the parent's single theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotHjFragment

/**
 * Target of the route: always hosts CreatotHjFragment (合集).
 */
class CreatotHjActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Returns it regardless of the intent's contents or nullness.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatotHjFragment::class.java.name
    }
}
