/*
 * Single-fragment route screen relying on the shared container for hosting and theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.TaskFragment

/**
 * Target of the route: always hosts TaskFragment (任务中心).
 */
class PersonalTaskActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent plays no part in the result.
     */
    override fun getClassName(intent: Intent?): String {
        return TaskFragment::class.java.name
    }
}
