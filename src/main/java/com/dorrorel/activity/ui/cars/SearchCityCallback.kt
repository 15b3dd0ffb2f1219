/*
 * Once the city lookup returns, logs the search click and opens the search screen for that city.
 */
package com.dorrorel.activity.ui.cars

import android.view.View
import com.dorrorel.activity.ui.pub.SearchFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.core.utils.trackAppClickWithId

class SearchCityCallback(private val view: View, private val click: SearchClickListener) : CityMemory.Listener() {
    override fun onSuccess(city: CurrentCity?) {
        // The logged value is the page index plus one, so page 0 reports 1.
        trackAppClickWithId(view, "findCar_search", click.fragment.currentPage + 1)
        // Page 2 passes mode 7 and any other page passes 4; a null city sends id 0L.
        if (click.fragment.currentPage == 2) {
            SearchFragment.open(click.fragment, city?.cityId?:0L, 7)
        } else {
            SearchFragment.open(click.fragment, city?.cityId?:0L, 4)
        }
    }
}
