/*
 * Gives this route one constant fragment, hosted by the shared container with its single AppTheme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingeUniversalFragment

/**
 * Target of the route: always hosts SettingeUniversalFragment (通知设置).
 */
class PersonalSettingUniversalActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Any intent, null too, produces the same name.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingeUniversalFragment::class.java.name
    }
}
