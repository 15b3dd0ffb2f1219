/*
 * Hosts RouteMapFragment in a fragment container, builds its arguments from navigation parameters
 * carried by the launching intent, and turns off swipe-back.
 */
package com.dorrorel.activity.ui.travel.routemap

import android.content.Intent
import android.os.Bundle
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class RouteMapActivity: FragmentContainerActivity() {

    override fun getClassName(intent: Intent?): String {
        return RouteMapFragment::class.java.name
    }

    /**
     * When navigation params exist, the inner return takes the intent extras, or a fresh Bundle,
     * and adds travelDiaryId as "tid", defaulting to 0. Without params it defers to the base
     * arguments.
     */
    override fun buildArguments(intent: Intent?): Bundle {
        val route = NavigationUtil.getParams(intent)
        return route?.run {
            return (intent?.extras ?: Bundle()).apply {
                putLong("tid", JsParamsParser(route.toString()).getLong("travelDiaryId", 0L))
            }
        } ?: super.buildArguments(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁止左右滑动切换
        setSwipeBackEnable(false)
    }


}
