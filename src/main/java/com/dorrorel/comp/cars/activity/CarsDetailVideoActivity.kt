/*
 * Container activity for CarsDetailVideoFragment that copies a video URL and a thumbnail from the
 * launching intent's parameter string into the fragment arguments. Unlike the other detail
 * activities here it has no close() callback.
 */
package com.dorrorel.comp.cars.activity

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.cars.fragment.CarsDetailVideoFragment
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class CarsDetailVideoActivity : CarsFragmentContainerActivity() {

    override fun getClassName(intent: Intent?): String {
        return CarsDetailVideoFragment::class.java.name
    }

    override fun buildArguments(intent: Intent?): Bundle {
        val paramsStr = NavigationUtil.getParams(intent)
        if (paramsStr != null) {
            val bundle = intent?.extras ?: Bundle()
            val parser = JsParamsParser(paramsStr.toString())

            // Either value becomes an empty string when its parameter is missing; the bundle still
            // receives both keys.
            val url = parser.getString("cars_url", "")
            val thumb = parser.getString("cars_thumb", "")
            bundle.putString("cars_url", url)
            bundle.putString("cars_thumb", thumb)

            return bundle
        }

        return super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }
}
