/*
 * Screen that hands the shared container one constant fragment and keeps the parent's theme for
 * day and night.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.SettingeCollectFragment

/**
 * Target of the route: always hosts SettingeCollectFragment (收藏隐私设置).
 */
class PersonalSettingCollectActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent is never consulted.
     */
    override fun getClassName(intent: Intent?): String {
        return SettingeCollectFragment::class.java.name
    }
}
