/*
 * Click-listener extensions that run the action only when the shared throttle in ClickUtils
 * accepts the tap. All views share one timestamp, so a tap on one view also blocks quick taps on
 * every other.
 */
package com.dorrorel.basic.utils

import android.view.View

inline fun View?.setOnClick(crossinline c: () -> Unit) {
    this?.setOnClickListener {
        this.click()?.apply { c() }
    }
}

/**
 * Plain-call form: callers write setOnClick(view) { ... } as well as view.setOnClick { ... }.
 */
@JvmName("setOnClickOf")
inline fun setOnClick(view: View?, crossinline c: () -> Unit) = view.setOnClick { c() }

inline fun View?.setOnClick(gap: Int, crossinline c: () -> Unit) {
    this?.setOnClickListener {
        this.click(gap)?.apply { c() }
    }
}

@JvmName("setOnClickOf")
inline fun setOnClick(view: View?, delay: Int, crossinline clickAction: () -> Unit) = view.setOnClick(delay) { clickAction() }

inline fun View?.setOnClickParams(threshold: Int, crossinline c: (view: View) -> Unit) {
    this?.setOnClickListener { v ->
        this.click(threshold)?.apply(c)
    }
}
