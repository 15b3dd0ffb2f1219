/*
 * Dims an activity by laying a full-screen view over its decor view, with a background that fades
 * between transparent and the SAFEEYETRANSLUCENT color. DayNightView keeps one TransitionDrawable,
 * created lazily on attach or on the first toggle. The top-level functions find the overlay by its
 * safe_eye_id id, add it when it is missing, and call toggle to fade it in or out. toggle(Boolean,
 * refs) applies the state to each still-live activity in a list of weak references.
 */
@file:JvmName("DayNightViewKt")

package com.dorrorel.activity.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.dorrorel.activity.R
import java.lang.ref.WeakReference

class DayNightView(context: Context) : View(context) {
    private val SAFEEYETRANSLUCENT: Int = 0x7F000000
    private val SAFEEYEDURATION: Int = 200
    /**
     * 背景淡入涂层
     */
    private var mBackgroundDrawable: TransitionDrawable? = null

    /**
     * The drawable is built only once per attachment. Because onDetachedFromWindow clears the
     * field, a re-attached view gets a fresh drawable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mBackgroundDrawable == null) {
            // 动画过渡Drawable
            val transparent = ColorDrawable(Color.TRANSPARENT)
            val translucent = ColorDrawable(SAFEEYETRANSLUCENT)
            mBackgroundDrawable = TransitionDrawable(arrayOf(transparent, translucent))
            background = mBackgroundDrawable
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //恢复默认
        mBackgroundDrawable?.reverseTransition(SAFEEYEDURATION)
        // Cleared so the next attach or toggle builds a new drawable that starts on its
        // transparent layer.
        mBackgroundDrawable = null
    }

    fun toggle(isEnable: Boolean) {
        initDrawable()

        if (isEnable) {
            mBackgroundDrawable?.startTransition(SAFEEYEDURATION)
        } else {
            mBackgroundDrawable?.reverseTransition(SAFEEYEDURATION)
        }
    }

    /**
     * Fades in over the given duration. Activity.toggle passes 0, so there is no fade time.
     */
    fun toggle(duration: Int) {
        initDrawable()

        mBackgroundDrawable?.startTransition(duration)
    }

    private fun initDrawable() {
        if (mBackgroundDrawable == null) {
            // 动画过渡Drawable
            val transparent = ColorDrawable(Color.TRANSPARENT)
            val translucent = ColorDrawable(SAFEEYETRANSLUCENT)
            mBackgroundDrawable = TransitionDrawable(arrayOf(transparent, translucent))
            background = mBackgroundDrawable
        }
    }

}

fun Activity.addDayNightView() {
    // Only a ViewGroup decor view can hold the overlay; otherwise nothing happens.
    if (window.decorView is ViewGroup) {
        val ctl = window.decorView as ViewGroup
        if (findDayNightView(ctl) == null) {
            val dayNightView = DayNightView(baseContext)
            dayNightView.id = R.id.safe_eye_id

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ctl.addView(dayNightView, params)
            // Elevation 998 draws the overlay above sibling content in the decor view.
            ViewCompat.setElevation(dayNightView, 998f)
        } else {
            // An existing overlay is faded out rather than added a second time.
            findDayNightView(ctl)?.toggle(false)
        }
    }
}

fun toggle(isSafeEyeEnable: Boolean, refs: ArrayList<WeakReference<Activity>>) {
    // Collected activities are dropped by mapNotNull, so only live ones are touched.
    refs.mapNotNull {
        activity -> activity.get()
    }.forEach {
        var views = findDayNightView(it.window.decorView)
        if (isSafeEyeEnable) {
            if (views == null) {
                it.addDayNightView()
                views = findDayNightView(it.window.decorView)
            }
            views?.toggle(true)
        } else {
            views?.toggle(false)
        }
    }
}

/**
 * Adds the overlay if it is missing, then fades it in with zero duration; this function never
 * fades it out.
 */
fun Activity.toggle() {
    var views = findDayNightView(window.decorView)
    if (views == null) {
        addDayNightView()
        views = findDayNightView(window.decorView)
    }
    views?.toggle(0)
}

fun findDayNightView(decorView: View): DayNightView? {
    return decorView.findViewById(R.id.safe_eye_id)
}
