package com.dorrorel.comp.cars.activity

import com.dorrorel.core.AbsSlideActivity
import com.dorrorel.comp.cars.R
import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper

/**
 * Slide-to-close host for the car detail screens; the screen's class name travels under
 * "class_name". Day and night use the same style.
 */
class CarsSlideActivity : AbsSlideActivity() {
    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme
}

fun carsSlideOpen(helper: ContextHelper, className: String, args: Bundle?) {
    val intent = Intent(helper.context, CarsSlideActivity::class.java)
    intent.putExtra("class_name", className)
    // Args are added after "class_name", so a same-named key in args replaces it.
    args?.let { bundle -> intent.putExtras(bundle) }
    helper.startActivity(intent, 1)
}
