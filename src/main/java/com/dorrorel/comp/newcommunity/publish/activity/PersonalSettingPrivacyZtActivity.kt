/*
 * Fixes which fragment the shared container hosts for this route; all theming is the parent's.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingePrivacyZtFragment

/**
 * Target of the route: always hosts SettingePrivacyZtFragment (隐私设置).
 */
class PersonalSettingPrivacyZtActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The name does not vary with the intent or its absence.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingePrivacyZtFragment::class.java.name
    }
}
