/*
 * Reads device, SIM and network facts through Build, Settings, TelephonyManager,
 * ConnectivityManager and NetworkInterface. Each method is static and separate from the others.
 * Where a system service is missing, a permission check throws or the data is absent, the methods
 * return null or an UNKNOWN or NO_NET constant instead of throwing.
 */
package com.jaldanex.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/**
 * Device, operator and network facts. Values the system withholds come back null.
 */
public class DeviceHelper {

    /**
     * Kind of the active network; the order is the number sent to the server (1 to 4).
     */
    public enum NetType {
        /**
         * NO_NET is returned when no network is connected; UNKNOWN covers types other than wifi
         * and mobile, and mobile subtypes not listed in getNetType.
         */
        NO_NET, WIFI, G2, G3, G4, UNKNOWN
    }

    /**
     * Mobile operator of the SIM.
     */
    public enum MNCType {
        /**
         * UNKNOWN is returned when there is no telephony service, no operator string, or a code in
         * none of the lists.
         */
        CMCC, CUCC, CTCC, UNKNOWN
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // The ANDROID_ID value from secure settings.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A denied permission throws SecurityException, which is caught so the caller gets
            // null.
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The hardware address of the named interface as "aa:bb:cc:dd:ee:ff", or null.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // A missing interface or one without a hardware address gives null.
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // Masking with 0xff turns the signed byte into 0–255 before formatting, so byte -1
                // prints as "ff" and not as a negative number.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static MNCType getMobileType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator string is matched exactly against the fixed code lists below; each list
        // maps to one enum constant.
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return MNCType.UNKNOWN;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return MNCType.CMCC;
            case "46001":
            case "46006":
            case "46009":
                return MNCType.CUCC;
            case "46003":
            case "46005":
            case "46011":
                return MNCType.CTCC;
            default:
                return MNCType.UNKNOWN;
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    @SuppressLint("MissingPermission")
    public static NetType getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NO_NET;
        }
        // Wifi is checked first; a connected wifi network is never classified by its subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.UNKNOWN;
        }
        // The mobile subtype picks the generation: five subtypes count as G2, nine as G3 and only
        // LTE as G4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.G2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.G3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.G4;
            default:
                return NetType.UNKNOWN;
        }
    }
}
