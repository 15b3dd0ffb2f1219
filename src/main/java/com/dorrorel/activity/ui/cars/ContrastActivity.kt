/*
 * Registers an ARouter-routed activity whose only customization is naming ContrastFragment for its
 * FragmentContainerActivity base.
 */
package com.dorrorel.activity.ui.cars

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * Navigating through ARouter to "/cars/contrast" opens this activity.
 */
@Route(path = "/cars/contrast")
@NBSInstrumented
class ContrastActivity : FragmentContainerActivity() {

    /**
     * Ignores the intent, so every launch, even with null, yields ContrastFragment's fully
     * qualified name.
     */
    override fun getClassName(intent: Intent?): String {
        return ContrastFragment::class.java.name
    }

}
