package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import com.dorrorel.comp.cars.activity.CarsDetailActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * Opens CarsDetailFragment inside CarsDetailActivity. The bundle keys must match the names the
 * fragment reads.
 */
fun carsDetailFragmentOpen(helper: ContextHelper, id: Long, name: String) =
        AbsContainerActivity.open(helper, CarsDetailFragment::class.java.name, CarsDetailActivity::class.java, Bundle().apply {
            putLong("cars_serials_id", id)
            putString("cars_name", name)
        }, 1)
