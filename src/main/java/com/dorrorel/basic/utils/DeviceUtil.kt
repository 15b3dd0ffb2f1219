/*
 * Top-level helpers that read device, SIM, cell, network and app-package facts from Build, the
 * system services and the package manager. Lookups that can fail catch the SecurityException or
 * NameNotFoundException and return a fallback (null, an empty string, -1 or 0) instead of
 * throwing. getDeviceId builds on getIMEI and getAndroidId. getUUID keeps one generated id in
 * private preferences, so repeated calls return the same value.
 */
package com.dorrorel.basic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import java.util.UUID

/**
 * Preferences file and key where getUUID stores its generated id; renaming either makes the next
 * call generate and store a new id.
 */
private const val PREFS_DEVICE = "device_info"
private const val KEY_UUID = "uuid"

/**
 * These map a null Build field to an empty string, so callers always get a non-null String.
 */
fun getDeviceBrand(): String = Build.BRAND ?: ""

fun getDeviceName(): String = Build.MODEL ?: ""

fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

/**
 * True when the device lists at least one supported 64-bit ABI.
 */
fun is64bit(): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/**
 * 设备 IMEI，无权限或取不到时为 null
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun Context.getIMEI(): String? = try {
    (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
} catch (e: SecurityException) {
    null
}

/**
 * 设备标识：优先 IMEI，取不到时用 ANDROID_ID
 */
fun getDeviceId(context: Context): String {
    // A null or empty IMEI (no telephony service, no permission, no value) falls back to
    // ANDROID_ID, which is itself an empty string when it cannot be read.
    val imei = context.getIMEI()
    return if (imei.isNullOrEmpty()) context.getAndroidId() else imei
}

/**
 * Returns an empty string on a missing permission, on a missing telephony service and on a null
 * subscriber id alike.
 */
@SuppressLint("MissingPermission", "HardwareIds")
fun getIMSI(context: Context): String = try {
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.subscriberId ?: ""
} catch (e: SecurityException) {
    ""
}

/**
 * 运营商，按 SIM 的 MCC+MNC 判断
 */
fun getMobileType(context: Context): MNCType {
    // simOperator is the SIM's MCC and MNC joined into one string; any value outside the three
    // lists, including null when there is no telephony service, gives UNKNOWN.
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return when (tm?.simOperator) {
        "46000", "46002", "46004", "46007", "46008" -> MNCType.CMCC
        "46001", "46006", "46009" -> MNCType.CUCC
        "46003", "46005", "46011" -> MNCType.CTCC
        else -> MNCType.UNKNOWN
    }
}

/**
 * 基站位置区码，取不到时为 -1
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
fun getLAC(context: Context): Int = try {
    // A GSM cell gives its LAC and a CDMA cell its network id instead; no location, another cell
    // type or a missing permission give -1.
    when (val location = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.cellLocation) {
        is GsmCellLocation -> location.lac
        is CdmaCellLocation -> location.networkId
        else -> -1
    }
} catch (e: SecurityException) {
    -1
}

/**
 * 基站编号，取不到时为 -1
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
fun getCID(context: Context): Int = try {
    // A GSM cell gives its cell id and a CDMA cell its base station id; every other case gives -1,
    // as in getLAC.
    when (val location = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.cellLocation) {
        is GsmCellLocation -> location.cid
        is CdmaCellLocation -> location.baseStationId
        else -> -1
    }
} catch (e: SecurityException) {
    -1
}

/**
 * 本机生成一次并保存的 UUID
 */
fun getUUID(context: Context): String {
    // The first call stores a random UUID with apply(), which writes in the background; later
    // calls read the stored value back. A stored empty string is treated as missing and replaced.
    val prefs = context.getSharedPreferences(PREFS_DEVICE, Context.MODE_PRIVATE)
    var uuid = prefs.getString(KEY_UUID, null)
    if (uuid.isNullOrEmpty()) {
        uuid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_UUID, uuid).apply()
    }
    return uuid
}

/**
 * No connectivity service or no active network both count as unavailable; available does not mean
 * connected.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return cm?.activeNetworkInfo?.isAvailable == true
}

/**
 * 是否模拟器
 */
fun isFeatures(): Boolean = Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.lowercase().contains("vbox")
        || Build.FINGERPRINT.lowercase().contains("test-keys")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk" == Build.PRODUCT

/**
 * True only if the sensor service exists and has a default light sensor.
 */
fun hasLightSensorManager(context: Context): Boolean {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    return sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT) != null
}

/**
 * versionCode of the app's own package, or 0 if the lookup fails.
 */
fun getVersionCode(context: Context): Int = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
} catch (e: PackageManager.NameNotFoundException) {
    0
}

/**
 * A null versionName becomes an empty string.
 */
fun getVersionName(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}
