/*
 * Routes to a single fragment inside the shared container, which also chooses the same theme day
 * and night.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyFragment

/**
 * Target of the route: always hosts SettingePrivacyFragment (隐私设置).
 */
class PersonalSettingPrivacyActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Returns a constant; the intent is ignored.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingePrivacyFragment::class.java.name
    }
}
