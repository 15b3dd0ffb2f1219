/*
 * Fixes the fragment shown by the shared container; the theme is inherited.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CommentFragment

/**
 * Target of the route: always hosts CommentFragment (评论管理).
 */
class CommentActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Returns the same fully qualified name whatever the intent holds.
     */
    override fun getClassName(intent: Intent?): String {
        return CommentFragment::class.java.name
    }
}
