/*
 * Shows one video with a back button, a control bar that a tap shows or hides and that hides
 * itself after five seconds, and an orientation that follows both the fullscreen button and the
 * device sensor. setUp starts playback through XExoPlayerCore and asks for sensor orientation.
 * onStatePlaying then adds an OrientationEventListener whose choices depend on two flags it shares
 * with clickFullscreen. Pressing fullscreen forces the other orientation and clears one flag, so
 * the sensor cannot undo it until the device has physically passed through that position. reset
 * turns the listener off and drops it.
 */
package com.dorrorel.comp.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.content.res.Configuration
import android.hardware.SensorManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.comp.player.XPlayerUtils.getAppCompActivity
import java.util.Timer
import java.util.TimerTask

open class SimpleVideoPlayer : XPlayer {

    private var backBtn: ImageView? = null
    private var mOrientationEventListener: OrientationEventListener? = null

    /**
     * Set true by the listener once the device has been held at a landscape angle. clickFullscreen
     * clears it when it forces landscape, so a landscape screen returns to sensor control only
     * after the device is seen in landscape and then turned upright.
     */
    private var needOrientationPort = false
    /**
     * Mirror of needOrientationPort: set once the device is seen at a portrait angle, and cleared
     * when clickFullscreen forces portrait.
     */
    private var needOrientationLand = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.layout_simple_video_player
    }

    override fun initSetup(context: Context) {
        super.initSetup(context)
        backBtn = findViewById(R.id.iv_back)
        backBtn?.setOnClickListener(this)
    }

    override fun setUp(url: String?) {
        super.setUp(url, "", XPlayer.SCREEN_NORMAL, XExoPlayerCore::class.java)
        hideSupportActionBar(context)
        val appCompActivity = XPlayerUtils.getAppCompActivity(context)
        // SENSOR lets the system rotate freely, so after setUp the screen follows the device until
        // clickFullscreen pins an orientation.
        appCompActivity.requestedOrientation = SCREEN_ORIENTATION_SENSOR
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // Turns off any listener from an earlier playing state before replacing it, so the
        // replaced instance does not keep getting sensor callbacks.
        mOrientationEventListener?.disable()
        mOrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(rotation: Int) {
                // 判断当前是否横屏
                if (rotation in 61..119 || rotation in 241..299) {
                    //切换为横屏
                    if (mCurOrientation == Configuration.ORIENTATION_PORTRAIT && needOrientationLand) {
                        val appCompActivity = getAppCompActivity(context)
                        appCompActivity.requestedOrientation = SCREEN_ORIENTATION_SENSOR
                    }
                    needOrientationPort = true
                } else if (rotation in 0..30 || rotation >= 330
                    || rotation in 150..210
                ) {
                    //竖屏
                    if (mCurOrientation == Configuration.ORIENTATION_LANDSCAPE && needOrientationPort) {
                        val appCompActivity = getAppCompActivity(context)
                        appCompActivity.requestedOrientation = SCREEN_ORIENTATION_SENSOR
                    }
                    needOrientationLand = true
                }
            }
        }

        var autoRotateOff = false
        try {
            // The listener is enabled only when ACCELEROMETER_ROTATION reads 1; any other value,
            // or a missing setting, leaves it disabled.
            autoRotateOff = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        if (autoRotateOff) {
            mOrientationEventListener?.enable()
        } else {
            mOrientationEventListener?.disable()
        }
    }

    override fun reset() {
        super.reset()
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
    }

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // surface_container taps go to extendListener when one is set. Otherwise they swap the
        // control bar and the thin bottom progress bar; the center start button stays hidden in
        // state 5. Hiding stops the auto-hide timer and showing restarts it.
        v?.let {
            when (it.id) {
                R.id.surface_container -> {
                    if (extendListener != null) {
                        extendListener!!.onPlayViewClick(v)
                    } else {
                        if (bottomControlContainer != null && bottomControlContainer!!.visibility == View.VISIBLE) {
                            bottomControlContainer?.visibility = View.GONE
                            progressBarBottom?.visibility = View.VISIBLE
                            if (state == 5) {
                                centerStartBtn?.visibility = View.GONE
                            } else {
                                centerStartBtn?.visibility = View.VISIBLE
                            }
                            cancelDismissControlViewTimer()
                        } else {
                            bottomControlContainer?.visibility = View.VISIBLE
                            progressBarBottom?.visibility = View.GONE
                            if (state == 5) {
                                centerStartBtn?.visibility = View.GONE
                            } else {
                                centerStartBtn?.visibility = View.VISIBLE
                            }

                            startDismissControlViewTimer()
                        }
                    }
                }

                R.id.iv_back -> {
                    // Closes the hosting Activity only when the view's context is an Activity
                    // itself.
                    if (context != null && context is Activity) (context as Activity).finish()
                }

                R.id.fullscreen -> {
                    clickFullscreen()
                }

                else -> {
                    super.onClick(v)
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun clickFullscreen() {
        // Pins the opposite user orientation, so a landscape screen becomes USER_PORTRAIT. It also
        // clears the matching flag so the sensor listener does not at once switch the screen back.
        if (mCurOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val appCompActivity = getAppCompActivity(context)
            appCompActivity.requestedOrientation = SCREEN_ORIENTATION_USER_PORTRAIT
            needOrientationLand = false
        } else if (mCurOrientation == Configuration.ORIENTATION_PORTRAIT) {
            val appCompActivity = getAppCompActivity(context)
            appCompActivity.requestedOrientation = SCREEN_ORIENTATION_USER_LANDSCAPE
            needOrientationPort = false
        }
    }


    override fun updateViewByState(state: Int) {
        super.updateViewByState(state)
        when (state) {
            // On state 5 the controls are shown and the five-second auto-hide timer starts.
            5 -> {
                bottomControlContainer?.visibility = View.VISIBLE
                progressBarBottom?.visibility = View.GONE
                startDismissControlViewTimer()
            }
        }
    }

    private var DISMISS_CONTROL_VIEW_TIMER: Timer? = null
    private var mDismissControlViewTimerTask: DismissControlViewTimerTask? = null

    private fun startDismissControlViewTimer() {
        // A cancelled java.util.Timer cannot schedule again, so each start cancels the old timer
        // and task and creates a new Timer.
        cancelDismissControlViewTimer()
        DISMISS_CONTROL_VIEW_TIMER = Timer()
        DISMISS_CONTROL_VIEW_TIMER?.schedule(DismissControlViewTimerTask().also { mDismissControlViewTimerTask = it }, 5000)
    }

    private fun cancelDismissControlViewTimer() {
        DISMISS_CONTROL_VIEW_TIMER?.cancel()
        mDismissControlViewTimerTask?.cancel()
    }

    inner class DismissControlViewTimerTask : TimerTask() {
        override fun run() {
            // run executes on the Timer's own thread, so the view changes are posted to the view's
            // UI thread. The center start button is hidden unless the state is 6, 7 or 8.
            post(Runnable {
                bottomControlContainer?.visibility = View.GONE
                progressBarBottom?.visibility = View.VISIBLE
                if (state != 6 && state != 8 && state != 7) {
                    centerStartBtn?.visibility = View.GONE
                }
            })
        }
    }
}
