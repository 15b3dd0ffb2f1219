/*
 * Supplies a fixed fragment to the shared container; nothing else is overridden.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.CreatTaskFragment

/**
 * Target of the route: always hosts CreatTaskFragment (创作者任务).
 */
class CreatorTaskActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Same class name on every call, with or without an intent.
     */
    override fun getClassName(intent: Intent?): String {
        return CreatTaskFragment::class.java.name
    }
}
