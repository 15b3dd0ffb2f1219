package com.dorrorel.basic.utils

import android.view.View

/**
 * Uses the shared 1500 ms window, so a recent debounced click on any view suppresses this one.
 */
inline fun View?.setOnClick(crossinline c: () -> Unit) {
    this?.setOnClickListener {
        this.click()?.apply { c() }
    }
}

inline fun View?.setOnClick(gap: Int, crossinline c: () -> Unit) {
    this?.setOnClickListener {
        this.click(gap)?.apply { c() }
    }
}

/**
 * The callback receives the view the listener was set on.
 */
inline fun View?.setOnClickParams(threshold: Int, crossinline c: (view: View) -> Unit) {
    this?.setOnClickListener { v ->
        this.click(threshold)?.apply(c)
    }
}
