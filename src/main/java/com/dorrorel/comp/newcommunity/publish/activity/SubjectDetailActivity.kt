/*
 * Names one fixed fragment for the shared container; theme choice comes from the parent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SubjectDetailFragment

/**
 * Target of the route: always hosts SubjectDetailFragment (话题详情).
 */
class SubjectDetailActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Returns the fully qualified name without reading the intent.
     */
    override fun getClassName(intent: Intent?): String {
        return SubjectDetailFragment::class.java.name
    }
}
