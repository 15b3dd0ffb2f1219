package com.dorrorel.activity.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.dorrorel.activity.R

import java.lang.ref.WeakReference

/**
 * Adds the overlay at most once per decor view; if it already exists, fades it out instead.
 */
fun Activity.addDayNightView() {
    if (window.decorView is ViewGroup) {
        val ctl = window.decorView as ViewGroup
        if (findDayNightView(ctl) == null) {
            val dayNightView = DayNightView(baseContext)
            dayNightView.id = R.id.safe_eye_id

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ctl.addView(dayNightView, params)
            // High elevation keeps the overlay drawn above the other decor children.
            ViewCompat.setElevation(dayNightView, 998f)
        } else {
            findDayNightView(ctl)?.toggle(false)
        }
    }
}

/**
 * Activities already released are skipped. Enabling adds missing overlays; disabling never adds
 * one.
 */
fun toggle(isSafeEyeEnable: Boolean, refs: ArrayList<WeakReference<Activity>>) {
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
 * Creates the overlay if needed, then shows it with no fade.
 */
fun Activity.toggle() {
    var views = findDayNightView(window.decorView)
    if (views == null) {
        addDayNightView()
        views = findDayNightView(window.decorView)
    }
    views?.toggle(0)
}

/**
 * Depends on R.id.safe_eye_id being unique within the decor view.
 */
fun findDayNightView(decorView: View): DayNightView? {
    return decorView.findViewById(R.id.safe_eye_id)
}
