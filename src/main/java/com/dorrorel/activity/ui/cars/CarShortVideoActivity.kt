/*
 * Hosts CarShortVideoFragment in a FragmentContainerActivity and builds its arguments from JS
 * navigation parameters when the intent carries them, otherwise from the base class; the companion
 * `open` launches the same pairing.
 */
package com.dorrorel.activity.ui.cars

import android.content.Intent
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.navigator.ContextHelper

class CarShortVideoActivity : FragmentContainerActivity() {
    override fun getClassName(intent: Intent): String = CarShortVideoFragment::class.java.name

    override fun buildArguments(intent: Intent): Bundle {
        // Parameters passed by a JS navigation request
        NavigationUtil.getParams(intent)?.let {
            val params = JsParamsParser(it.toString())
            // Starting from the intent's own extras keeps keys the caller already set, while the
            // three JS-derived values below overwrite any same-named entries.
            val data = intent.extras ?: Bundle()
            data.putLong("series_id", params.getLong("seriesId"))
            data.putLong("car_id", params.getLong("carId"))
            data.putString("name", params.getString("title"))
            return data
        }
        // Reached only when NavigationUtil finds no JS parameters in the intent.
        return super.buildArguments(intent)
    }

    companion object {
        fun open(helper: ContextHelper, args: Bundle) {
            FragmentContainerActivity.open(helper, CarShortVideoFragment::class.java.name, CarShortVideoActivity::class.java, args, 1)
        }
    }
}
