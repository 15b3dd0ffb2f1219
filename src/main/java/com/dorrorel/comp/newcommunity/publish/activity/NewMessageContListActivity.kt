/*
 * Fixes the hosted fragment for this route; the parent container does the hosting and theming.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ContListtFragment

/**
 * Target of the route: always hosts ContListtFragment (私信联系人).
 */
class NewMessageContListActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Constant fully qualified name, whatever intent arrives, even null.
     */
    override fun getClassName(intent: Intent?): String {
        return ContListtFragment::class.java.name
    }
}
