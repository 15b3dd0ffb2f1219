/*
 * Hosts CommunityForumFragment inside the shared fragment container. getClassName names the
 * fragment, and buildArguments builds its argument bundle from the navigation params. onCreate
 * reports one tracking event, and onStart applies the grey background.
 */
package com.dorrorel.activity.ui.community.forum

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.dorrorel.activity.tracker.trackArouseEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

/**
 * 论坛帖子列表界面
 */
class CommunityForumActivity : FragmentContainerActivity() {
    /**
     * With navigation params present, the "from" value is parsed out of them and stored as
     * "key_from" in the intent's extras, or in a new Bundle if there are none. With no params, the
     * base class builds the arguments.
     */
    override fun buildArguments(intent: Intent): Bundle {
        val params = NavigationUtil.getParams(intent)
        var fromKey = ""
        if (params != null) {
            var bundle: Bundle? = null
            bundle = intent.extras
            if (null == bundle) {
                bundle = Bundle()
            }
            // params is known to be non-null here because of the check above.
            val jsonUtil = JsParamsParser(params!!.toString())
            fromKey = jsonUtil.getString("from")
            bundle.putString("key_from", fromKey)
            return bundle
        }
        return super.buildArguments(intent)
    }

    override fun getClassName(intent: Intent): String {
        return CommunityForumFragment::class.java.name
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Sends the event with two empty arguments and a fixed URI string on every creation,
        // including recreation with saved state.
        trackArouseEvent("", "", "appsample://m.communityforum.example?params={\"from\":\"xiaomi_search\"}")
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start, so the grey background comes back after the activity returns from
        // the background.
        setBackgroundGrey()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
