/*
 * Container activity for CarContentDetailFragment. When the launching intent carries a parameter
 * string, it is parsed into a series id, car id, car type id and name, which are written into the
 * arguments bundle; otherwise the base arguments are used. close() finishes the activity.
 */
package com.dorrorel.comp.cars.activity

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.cars.fragment.CarContentDetailFragment
import com.dorrorel.comp.cars.listeners.CarDetailCloseable
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class CarsDetailContentActivity : CarsFragmentContainerActivity(), CarDetailCloseable {
    override fun getClassName(intent: Intent?): String {
        return CarContentDetailFragment::class.java.name
    }

    override fun buildArguments(intent: Intent?): Bundle {
        val paramsStr = NavigationUtil.getParams(intent)
        if (paramsStr != null) {
            // The intent's extras are the starting point when present, so any keys not set below
            // pass through unchanged.
            val bundle = intent?.extras ?: Bundle()

            val parser = JsParamsParser(paramsStr.toString())

            // Missing numeric parameters default to 0 and a missing name to an empty string; each
            // key read here is written back under the same name.
            val serialId = parser.getLong("cars_serials_id", 0L)
            val carId = parser.getLong("cars_car_id", 0L)
            val carTypeId = parser.getInt("cars_car_type_id", 0)

            val carName = parser.getString("cars_name", "")

            bundle.putString("cars_name", carName)

            bundle.putLong("cars_serials_id", serialId)
            bundle.putLong("cars_car_id", carId)
            bundle.putInt("cars_car_type_id", carTypeId)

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
