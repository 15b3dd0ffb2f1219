/*
 * One-fragment screen built on the shared container and its single day-and-night theme.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.RewardFragment

/**
 * Target of the route: always hosts RewardFragment (打赏).
 */
class NewMessageRewardZActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent is ignored; the class name is fixed.
     */
    override fun getClassName(intent: Intent?): String {
        return RewardFragment::class.java.name
    }
}
