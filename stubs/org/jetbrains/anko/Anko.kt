// Stand-in for Anko commons (org.jetbrains.anko, not served): the layout, bundle, threading and
// activity-start helpers the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import org.jetbrains.anko.internals.AnkoInternals

/** Places the view below [view]. */
fun RelativeLayout.LayoutParams.bottomOf(view: View) {
    addRule(RelativeLayout.BELOW, view.id)
}

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = AnkoInternals.fillBundle(Bundle(), params)

/** Runs [f] on the main thread: right away when already on it, else posted there. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
