package com.dorrorel.comp.monitors.block

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.github.moduth.blockcanary.BlockCanaryContext
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sVersionCode
import com.dorrorel.configuration.sVersionName

class AppBlockCanaryContext : BlockCanaryContext() {

    /**
     * Set whether to display this notification that indicating detected lags
     */
    override fun displayNotification(): Boolean {
        // The lag notification is shown only in develop builds.
        return sIsDevelop()
    }

    override fun provideQualifier(): String {
        // Produces "Xcar_<versionName>_<versionCode>", which tags each report with the build it
        // came from.
        return "Xcar_" + sVersionName() + "_" + sVersionCode()
    }

    /**
     * Setup class prefix list that helps developers pin point which is the concerned stack info.
     * For example the caller stack are all start with "com.dorrorel" before lag happen,
     * the caller must belong to ourself,we maybe interested in.
     * Block canary would use this information to highlight the interested stack
     */
    override fun concernPackages(): List<String> {
        val packages = ArrayList<String>()
        packages.add("com.dorrorel")
        return packages
    }

    /**
     * Reports the current network type to block canary.
     */
    @SuppressLint("MissingPermission")
    override fun provideNetworkType(): String {
        val networkType = "Unknown"
        // Without ACCESS_NETWORK_STATE the connectivity service is never queried, and the result
        // stays "Unknown".
        if (ContextCompat.checkSelfPermission(
                sGetApplicationContext(),
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val connectivityManager =
                sGetApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)
            val manager = connectivityManager as? ConnectivityManager
            val info = manager?.activeNetworkInfo
            // A null network info means there is no active network.
            if (info == null || !info.isConnectedOrConnecting) {
                return "No connection"
            }
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                return "Wi-Fi"
            }
            val telephonyManager =
                sGetApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
            // Mobile subtypes are mapped to a generation label. Any subtype not listed here is
            // reported as "Unknown".
            return when (telephonyManager.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A -> "3G"
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "4G"
                TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                else -> "Unknown"
            }
        }
        return networkType
    }

    override fun provideBlockThreshold(): Int {
        // A main-thread stall lasting this many milliseconds or longer is reported as a block.
        return 500
    }
}
