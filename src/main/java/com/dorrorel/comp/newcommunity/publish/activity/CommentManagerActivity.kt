/*
 * Binds this route to one fragment inside the shared container, keeping the parent's identical day
 * and night theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CommentManagerFragment

/**
 * Target of the route: always hosts CommentManagerFragment (评论管理说明).
 */
class CommentManagerActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Ignores the intent, null included.
     */
    override fun getClassName(intent: Intent?): String {
        return CommentManagerFragment::class.java.name
    }
}
