/*
 * Constant fragment choice for this route, hosted and themed by the shared container.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingeFragment

/**
 * Target of the route: always hosts SettingeFragment (设置).
 */
class PersonalSettingActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Every launch yields the same name, since the intent is ignored.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingeFragment::class.java.name
    }
}
