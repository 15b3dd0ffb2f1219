/*
 * On Android 9 and 10 only, points a restored Bundle and every nested Bundle inside its
 * saved-state registry entry at the class loader of the given context's class, so later reads of
 * custom Parcelable values use that loader.
 */
package com.dorrorel.core.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle

@SuppressLint("all")
object FragmentStateFixer {

    @SuppressLint("WrongConstant")
    fun fixState(context: Context, bundle: Bundle?) {
        // A null bundle or any other API level leaves everything untouched.
        if (bundle != null && checkCondition()) {
            val clazz = context::class.java
            bundle.classLoader = clazz.classLoader
            val savedStateRegistryState = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            savedStateRegistryState?.keySet()?.forEach {
                val any = savedStateRegistryState[it]
                if (any is Bundle) {
                    any.classLoader = clazz.classLoader
                }
            }
        }
    }

    private fun checkCondition() =
        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
}
