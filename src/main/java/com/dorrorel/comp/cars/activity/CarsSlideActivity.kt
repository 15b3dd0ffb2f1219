package com.dorrorel.comp.cars.activity

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.navigator.ContextHelper

fun carsSlideOpen(helper: ContextHelper, className: String, args: Bundle?) {
    val intent = Intent(helper.context, CarsSlideActivity::class.java)
    intent.putExtra("class_name", className)
    // Args are added after "class_name", so a same-named key in args replaces it.
    args?.let { bundle -> intent.putExtras(bundle) }
    helper.startActivity(intent, 1)
}
