/*
 * Hosts the club rank screen, reachable through the "/club/rank" route, inside the club fragment
 * container. It turns off swipe-back, and it passes activity results and permission results on to
 * every fragment the support fragment manager holds. The companion open() starts this activity for
 * callers.
 */
package com.dorrorel.comp.club.rank

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

@Route(path = "/club/rank")
class ClubRankActivity : ClubFragmentContainerActivity() {
    /**
     * The intent is ignored, so this container always shows ClubRankFragment.
     */
    override fun getClassName(intent: Intent?): String {
        return ClubRankFragment::class.java.name
    }

    override fun getLayoutId(): Int {
        return R.layout.club_activity_join
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only fragments held directly by supportFragmentManager get the result here, and null
        // entries are skipped.
        supportFragmentManager.fragments?.apply {
            for (fragment in this) {
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sends permission results to the same fragments, in the same way as onActivityResult.
        supportFragmentManager.fragments?.apply {
            for (fragment in this) {
                fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }
    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            // Launches this activity class with ClubRankFragment's name and the caller's args.
            AbsContainerActivity.open(helper, ClubRankFragment::class.java.name, ClubRankActivity::class.java,
                    args,
                    4)
        }
    }
}
