/*
 * Ties this route to one fragment hosted by the shared container, inheriting its theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatotAddHjFragment

/**
 * Target of the route: always hosts CreatotAddHjFragment (添加合集内容).
 */
class CreatotAddHjActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent is ignored here; the name never varies.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatotAddHjFragment::class.java.name
    }
}
