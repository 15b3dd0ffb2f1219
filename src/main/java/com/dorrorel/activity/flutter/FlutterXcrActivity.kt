/*
 * Runs Flutter pages in a FlutterBoost container and adds native transition animations, a status
 * bar colour and monitoring-agent lifecycle markers. Each start call writes its animation code
 * into the intent extra "activity_anim", launches the activity, then applies a matching pending
 * transition. Code 5 with a shared view tries a scene transition first. Each lifecycle override
 * reports to the agent before the superclass call, and several also report after it.
 * withXcrNewEngine gives an intent builder that opens this class with a fresh engine.
 */
package com.dorrorel.activity.flutter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ActivityCompat
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.utils.StatusBarUtil
import io.flutter.embedding.android.FlutterActivity

class FlutterXcrActivity : FlutterBoostActivity(), ContextHelper {
    override fun getContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setStatusBar()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The colour and light-status-bar changes run only on API 23 and above; older devices keep the
     * theme's bar.
     */
    private fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor())
            StatusBarUtil.setLightStatusBar(this, false, false)
        }
    }

    protected fun getStatusBarColor(): Int {
        return R.color.tab_text_selected_color
    }

    /**
     * The non-null assertion throws if intent is null. The extra carries the code to the started
     * screen, and the transition is applied right after the start call, where
     * overridePendingTransition takes effect.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int, anim: Int) {
        intent!!.putExtra("activity_anim", anim)
        startActivityForResult(intent, requestCode)
        attachTranslateInAnimation(anim)
    }

    /**
     * When no scene transition starts, this falls back to a plain start with animation 1 whatever
     * anim was passed. For example, anim 5 on API 19 slides in horizontally with the fade exit.
     */
    override fun startActivityForResult(intent: Intent?, shareView: View?, requestCode: Int, anim: Int) {
        intent!!.putExtra("activity_anim", anim)
        val result = tryAndroidLInTransition(intent, shareView, requestCode, anim)
        if (!result) {
            startActivityForResult(intent, requestCode)
            attachTranslateInAnimation(1)
        }
    }

    /**
     * The anim argument is ignored and plain finish() runs.
     */
    override fun finish(anim: Int) {
        finish()
    }

    override fun startActivity(intent: Intent?, anim: Int) {
        intent!!.putExtra("activity_anim", anim)
        startActivity(intent)
        attachTranslateInAnimation(anim)
    }

    /**
     * Request code -1 makes the result-based start behave as a plain start with no result
     * delivered.
     */
    override fun startActivity(intent: Intent?, shareView: View?, anim: Int) {
        startActivityForResult(intent, shareView, -1, anim)
    }

    /**
     * 切换Activity时各种动画效果
     */
    private fun attachTranslateInAnimation(type: Int) {
        // Maps codes to enter and exit resources: 1 horizontal slide, 2 vertical slide, 3 fade, 4
        // none, 6 horizontal slide with left exit. Any other code, including 5, leaves the
        // transition unchanged.
        when (type) {
            6 -> overridePendingTransition(R.anim.activity_in_translate_horizontal_anim, R.anim.activity_left_exit_translate_horizontal_anim)
            2 -> overridePendingTransition(R.anim.activity_in_translate_vertical_anim, R.anim.activity_enter_alpha_anim)
            4 -> {
                overridePendingTransition(0, 0)
            }
            1 -> overridePendingTransition(R.anim.activity_in_translate_horizontal_anim, R.anim.activity_enter_alpha_anim)
            3 -> overridePendingTransition(R.anim.activity_in_alpha_anim, R.anim.activity_enter_alpha_anim)
        }
    }

    // type 5 starts the activity with a shared element transition
    fun tryAndroidLInTransition(intent: Intent?, shareView: View?, requestCode: Int, type: Int): Boolean {
        // Returns true only when it started the activity itself; with a null shareView the
        // transition name falls back to an empty string.
        if (type == 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(this@FlutterXcrActivity, intent!!, requestCode,
                    ActivityOptions.makeSceneTransitionAnimation(this@FlutterXcrActivity, shareView,
                            shareView?.transitionName
                            ?: "").toBundle())
            return true
        }
        return false
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }


    /**
     * Here the agent is told before super.onStart(), and the end marker follows it.
     */
    override fun onStart() {
        //可见
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }


    companion object {
        @JvmStatic
        fun withXcrNewEngine(): FlutterActivity.NewEngineIntentBuilder {
            return FlutterActivity.NewEngineIntentBuilder(FlutterXcrActivity::class.java)
        }
    }

}
