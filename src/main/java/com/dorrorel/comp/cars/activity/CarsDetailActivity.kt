/*
 * Container activity that hosts CarsDetailFragment and builds its arguments from a parameter
 * string carried by the launching intent. When that string is absent it falls back to the base
 * arguments; close() ends the activity.
 */
package com.dorrorel.comp.cars.activity

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.cars.fragment.CarsDetailFragment
import com.dorrorel.comp.cars.listeners.CarDetailCloseable
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class CarsDetailActivity : CarsFragmentContainerActivity(), CarDetailCloseable {
    override fun getClassName(intent: Intent?): String {
        return CarsDetailFragment::class.java.name
    }

    override fun buildArguments(intent: Intent?): Bundle {
        val paramsStr = NavigationUtil.getParams(intent)
        if (paramsStr != null) {
            // Starts from the intent's extras when there are any, so keys not written below pass
            // through and same-named keys are overwritten.
            val bundle = intent?.extras ?: Bundle()
            val parser = JsParamsParser(paramsStr.toString())
            val carId = parser.getLong("cars_id", 0L)
            val carName = parser.getString("cars_name", "")

            // The parsed "cars_id" is stored under "cars_serials_id"; when the parameter is
            // missing the stored value is 0.
            bundle.putLong("cars_serials_id", carId)
            bundle.putString("cars_name", carName)

            return bundle
        }

        return super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun close() {
        finish()
    }
}
