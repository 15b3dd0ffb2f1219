/*
 * Shows the charging pile screen in the shared fragment container, launched by its ARouter path or
 * by the companion's open helper; both routes name ChargingPileFragment.
 */
package com.dorrorel.activity.ui.pub

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

/**
 * 充电桩
 */
@Route(path = "/app/web/chargingpilewebview")
@NBSInstrumented
class ChargingPileWebviewActivity : FragmentContainerActivity() {

    /**
     * The intent is ignored, so every launch returns the same fragment class name.
     */
    override fun getClassName(intent: Intent?): String {
        return ChargingPileFragment::class.java.name
    }

    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            // Passes the same fragment name that getClassName returns, keeping both launch routes
            // consistent.
            FragmentContainerActivity.open(helper, ChargingPileFragment::class.java.name, ChargingPileWebviewActivity::class.java, args, 1)
        }
    }


}
