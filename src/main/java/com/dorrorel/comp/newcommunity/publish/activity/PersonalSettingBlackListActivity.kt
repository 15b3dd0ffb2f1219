/*
 * Provides a fixed fragment for the shared container to host; nothing besides the fragment name is
 * customised.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingBackListFragment

/**
 * Target of the route: always hosts SettingBackListFragment (黑名单).
 */
class PersonalSettingBlackListActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Ignores the intent and its extras.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingBackListFragment::class.java.name
    }
}
