/*
 * Hands the shared container one fixed fragment class to host; the theme logic stays in the
 * parent.
 */
package com.dorrorel.comp.newcommunity.publish.activity

import android.content.Intent

import com.dorrorel.comp.newcommunity.publish.NewCommunityFragmentContainerActivity
import com.dorrorel.comp.newcommunity.publish.fragment.MessageReplyFunFragment

/**
 * Target of the route: always hosts MessageReplyFunFragment (私信自动回复设置).
 */
class MessageHfActivity : NewCommunityFragmentContainerActivity() {

    /**
     * The intent never affects the returned name.
     */
    override fun getClassName(intent: Intent?): String {
        return MessageReplyFunFragment::class.java.name
    }
}
