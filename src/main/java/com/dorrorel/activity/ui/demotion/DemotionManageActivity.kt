/*
 * Hosts DemotionManageFragment in a transparent container: open() launches this activity with the
 * caller's arguments, and getClassName names the hosted fragment. Swipe-back is turned off once
 * the activity is created.
 */
package com.dorrorel.activity.ui.demotion

import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.user.wallet.inputcrashpw.TransparentActivity
import com.dorrorel.comp.navigator.ContextHelper

class DemotionManageActivity : FragmentContainerActivity() {
    companion object{
        @JvmStatic
        fun open(helper: ContextHelper, args: Bundle){
            // Passes 4 where openForResult defaults its own final argument to 2; both values go to
            // FragmentContainerActivity unchanged.
            FragmentContainerActivity.open(helper,DemotionManageFragment::class.java.name,
                    DemotionManageActivity::class.java,args,4)
        }
        /**
         * Unlike open, this launches the given class name inside TransparentActivity rather than
         * this activity, and waits for a result under requestCode.
         */
        fun openForResult(helper: ContextHelper, className: String, requestCode: Int, bundle: Bundle,
                          anim: Int = 2){
            FragmentContainerActivity.openForResult(helper,requestCode,className,
                    TransparentActivity::class.java,bundle,anim)
        }
    }

    /**
     * The intent is ignored, so the hosted fragment never varies.
     */
    override fun getClassName(intent: Intent): String {
        return DemotionManageFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transparent_fragment_container
    }
}
