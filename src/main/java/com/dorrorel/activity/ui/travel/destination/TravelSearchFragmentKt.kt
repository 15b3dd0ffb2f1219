package com.dorrorel.activity.ui.travel.destination

import com.dorrorel.comp.navigator.ContextHelper

fun openTravelSearchFragment(helper: ContextHelper) {
    // Top-level entry point, so callers need only a ContextHelper to open destination search.
    TravelSearchActivity.open(helper, null)
}
