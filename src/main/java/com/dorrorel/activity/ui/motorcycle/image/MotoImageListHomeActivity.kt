/*
 * Registers a route for an activity that hosts MotoImageListHomeFragment; both open helpers pass
 * the fragment's class name, this activity class, the caller's arguments and 1 to
 * FragmentContainerActivity.open.
 */
package com.dorrorel.activity.ui.motorcycle.image

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@Route(path = "/app/image/moto_cycle_images")
class MotoImageListHomeActivity : FragmentContainerActivity() {
    companion object {
        fun open(helper: ContextHelper, args: Bundle? = null) {
            open(helper, MotoImageListHomeFragment::class.java.name, MotoImageListHomeActivity::class.java, args, 1)
        }
    }

    fun open(helper: ContextHelper, args: Bundle) {
        FragmentContainerActivity.open(helper, MotoImageListHomeFragment::class.java.name, MotoImageListHomeActivity::class.java, args, 1)
    }

    /**
     * The intent is ignored, so every launch of this activity shows that fragment.
     */
    override fun getClassName(intent: Intent): String {
        return MotoImageListHomeFragment::class.java.name
    }
}
