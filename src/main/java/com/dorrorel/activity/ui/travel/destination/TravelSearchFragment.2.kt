package com.dorrorel.activity.ui.travel.destination

import com.dorrorel.comp.navigator.ContextHelper

/**
 * Only forwards to TravelSearchActivity.open, passing null as the second argument.
 */
fun openTravelSearchFragment(helper: ContextHelper) {
    TravelSearchActivity.open(helper, null)
}
