/*
 * Builds a car detail screen: on creation it reads an id and a car name from its arguments and
 * adds a CarsDetailLoadFragment made from them as a hidden child in the R.id.load container, then
 * inflates cars_fragment_detail as its view.
 */
package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.activity.CarsDetailActivity
import com.dorrorel.comp.cars.presenter.CarsDetailPresenter
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarsDetailPresenter::class)
class CarsDetailFragment : AbsFragment<CarsDetailPresenter>(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments or a key are missing, the id falls back to 0 and the name to an empty
        // string.
        val id = arguments?.getLong("cars_serials_id") ?: 0
        val carName = arguments?.getString("cars_name") ?: ""
        val fragment = CarsDetailLoadFragment.newInstance(id, carName)
        val transaction = childFragmentManager.beginTransaction().add(R.id.load, fragment, CarsDetailLoadFragment::class.java.name)
        transaction.hide(fragment)
        // commitNow applies the add and hide at once instead of queuing them.
        transaction.commitNow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cars_fragment_detail, container, false)
        // The value that setContentViewKt returns for the inflated layout becomes this fragment's
        // view.
        return setContentViewKt(view)
    }
}
