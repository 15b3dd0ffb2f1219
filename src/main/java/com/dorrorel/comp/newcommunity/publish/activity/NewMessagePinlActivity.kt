/*
 * Assigns the shared container one fragment, leaving theme and hosting to the parent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.PinLFragment

/**
 * Target of the route: always hosts PinLFragment (评论和@).
 */
class NewMessagePinlActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Identical result here for any intent, including null.
     */
    override fun getClassName(intent: Intent?): String {
        return PinLFragment::class.java.name
    }
}
