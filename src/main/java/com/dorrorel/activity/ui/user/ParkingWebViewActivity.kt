/*
 * Maps the parking web view route to a container activity that names ParkingWebViewFragment as its
 * fragment class.
 */
package com.dorrorel.activity.ui.user

import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrorel.activity.ui.base.FragmentContainerActivity

@Route(path = "/app/web/parkingwebview")
class ParkingWebViewActivity : FragmentContainerActivity() {
    /**
     * The intent is ignored, so every launch returns the same class name.
     */
    override fun getClassName(intent: Intent?): String {
        return ParkingWebViewFragment::class.java.name
    }
}
