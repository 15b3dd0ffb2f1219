/*
 * Keeps this route on a single fragment, hosted and themed by the shared container.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFragment

/**
 * Target of the route: always hosts MessageReplyFragment (私信回复说明).
 */
class MessageReplyActivity : NewCommunityFragmentContainerActivity() {

    /**
     * Ignores the intent, so the page does not vary per launch.
     */
    override fun getClassName(intent: Intent?): String {
        return MessageReplyFragment::class.java.name
    }
}
