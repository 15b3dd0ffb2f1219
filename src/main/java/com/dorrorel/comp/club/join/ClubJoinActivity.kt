/*
 * Hosts ClubJoinFragment in a container activity, opened through the "/club/join" route or the
 * open helper, using one transparent theme for both day and night. Activity results and permission
 * results that reach the activity are passed on to each fragment it holds.
 */
package com.dorrorel.comp.club.join

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

@Route(path = "/club/join")
class ClubJoinActivity : ClubFragmentContainerActivity() {
    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            // Passes the fragment's class name so the container knows which fragment to build. The
            // args are handed on unchanged.
            AbsContainerActivity.open(helper, ClubJoinFragment::class.java.name,
                    ClubJoinActivity::class.java, args, 4)
        }
    }

    override fun getLayoutId() = R.layout.club_activity_join

    override fun getNightTheme() = R.style.ClubJoin_Transparent

    override fun getDayTheme() = R.style.ClubJoin_Transparent

    /**
     * Ignores the intent and always returns the join fragment.
     */
    override fun getClassName(intent: Intent?) = ClubJoinFragment::class.java.name

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Safe calls skip a null list or null entries.
        supportFragmentManager.fragments?.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁止滑动
        setSwipeBackEnable(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets the hosted fragment handle permission requests it started.
        supportFragmentManager.fragments?.forEach {
            it?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
