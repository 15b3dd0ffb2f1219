package com.dorrorel.activity.ui.newcar

import android.Manifest
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.core.utils.XPermissionChecker
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Location permission for the series page's location-based tabs: once granted, the page is located
 * and onLocationSuccess switches the city; the request is remembered either way.
 */
internal class GpsPermissionListener(private val fragment: CarSeriesFragmentNew, private val checker: XPermissionChecker) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
        fragment.activity?.let { GeoLocateService.requestLocation(it, fragment) }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        checker.setPermissionsRequested(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
