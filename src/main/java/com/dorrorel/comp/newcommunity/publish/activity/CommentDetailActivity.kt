/*
 * Route screen whose content comes from a constant fragment name, not from the launch intent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CommentDetailFragment

/**
 * Target of the route: always hosts CommentDetailFragment (评论详情).
 */
class CommentDetailActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent may be null; it is not read.
     */
    override fun getClassName(intent: Intent?): String {
        return CommentDetailFragment::class.java.name
    }
}
