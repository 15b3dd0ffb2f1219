/*
 * On click, asks the fragment's city memory for the city and hands the result to a
 * SearchCityCallback.
 */
package com.dorrorel.activity.ui.cars

import android.view.View
import com.dorrorel.basic.utils.click

class SearchClickListener(val fragment: FindCarIndexFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        v.click()?.let {
            fragment.cityMemory.get(SearchCityCallback(it, this))
        }
    }
}
