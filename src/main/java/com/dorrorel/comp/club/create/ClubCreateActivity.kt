/*
 * Maps the /club/edit route to a container activity that always reports ClubCreateFragment as its
 * fragment, with two static helpers that start it through AbsContainerActivity.
 */
package com.dorrorel.comp.club.create

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * 创建、修改车友会
 */
@Route(path = "/club/edit")
class ClubCreateActivity : ClubFragmentContainerActivity() {

    /**
     * Returns the same class name whatever the intent holds, including null.
     */
    override fun getClassName(intent: Intent?): String = ClubCreateFragment::class.java.name

    companion object {

        /**
         * Passes the fragment name, this activity class, args and a fixed 1 to the shared
         * launcher.
         */
        fun open(helper: ContextHelper, args: Bundle) {
            AbsContainerActivity.open(helper, ClubCreateFragment::class.java.name, ClubCreateActivity::class.java, args, 1)
        }

        /**
         * Same as open, but also forwards requestCode for a result-returning launch.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, args: Bundle) {
            AbsContainerActivity.openForResult(helper, requestCode, ClubCreateFragment::class.java.name, ClubCreateActivity::class.java, args, 1)
        }
    }

}
