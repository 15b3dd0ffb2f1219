/*
 * Gives the shared container a constant fragment to host, themed by the parent class.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.ContentTopFragment

/**
 * Target of the route: always hosts ContentTopFragment (内容置顶).
 */
class ContentTopActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent, even null, does not change the result.
     */
    override fun getClassName(intent: Intent?): String {
        return ContentTopFragment::class.java.name
    }
}
