/*
 * Binds a router path to a SlideActivity subclass that reports CarBrandsSlideFragment's class
 * name.
 */
package com.dorrorel.activity.ui.pub

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.SlideActivity

@Route(path = "/app/car_brands_select")
class CarBrandsSelectActivity : SlideActivity() {

    /**
     * Ignores the intent, so every launch gets the same name.
     */
    override fun getClassName(intent: Intent?): String = CarBrandsSlideFragment::class.java.name
}
