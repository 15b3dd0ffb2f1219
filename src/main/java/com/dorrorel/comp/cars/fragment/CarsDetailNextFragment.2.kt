/*
 * Hosts a hidden child load fragment for a car detail page, passing it a price pair derived from
 * the argument bundle along with the serial id, selected position and names. onCreate works out
 * the price and adds the child once, and onCreateView inflates the layout through
 * setContentViewKt.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsDetailNextActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo
import nucleus5.presenter.Presenter

class CarsDetailNextFragment : AbsFragment<Presenter<Any>>() {
    /**
     * Holds the official and dealer prices, and stays null when no basic info entry is picked.
     */
    private var mPrice: Pair<Double, Double>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val carId = arguments?.getLong("cars_car_id") ?: 0
        try {
            arguments?.getParcelableArrayList<CarsDetailInfo.BasicInfo>("cars_basic_info")?.apply {
                // A non-zero car id selects the entry with that id. Otherwise the first entry is
                // used, so carId 0 with the list [A, B] gives A's prices. Missing prices become
                // 0.0.
                if (carId != 0L) {
                    mPrice = find { it.id == carId }?.let {
                        Pair(it.officialPrice ?: 0.0, it.dealerPrice ?: 0.0)
                    }
                } else if (isNotEmpty()) {
                    mPrice = get(0).run {
                        Pair(officialPrice ?: 0.0, dealerPrice ?: 0.0)
                    }
                }
            }
        } catch (e: Exception) {
        }
        val id = arguments?.getLong("cars_serials_id") ?: 0
        val position = arguments?.getInt("cars_select") ?: 0
        val carName = arguments?.getString("cars_name") ?: ""
        val serialName = arguments?.getString("cars_serials_name") ?: ""
        val fragment =
                CarsDetailNextLoadFragment.newInstance(id, carId, position, carName, serialName, mPrice)
        // The tag lookup stops a second child from being added when one already exists, for
        // example after state is restored.
        if (childFragmentManager.findFragmentByTag(CarsDetailNextLoadFragment::class.java.name) == null) {
            val transaction = childFragmentManager.beginTransaction().add(R.id.load, fragment, CarsDetailNextLoadFragment::class.java.name)
            transaction.hide(fragment)
            // commitNow runs the transaction synchronously, so the child already exists before
            // onCreate returns.
            transaction.commitNow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cars_fragment_detail_next, container, false)
        return setContentViewKt(view)
    }
}
