/*
 * Reports on the active network: whether it is available, connected, on Wi-Fi or on mobile data,
 * and which NetworkType it is. Methods without a Context parameter use getContext, the application
 * context from XcarKt. Each check reads the active NetworkInfo through one helper that returns
 * null when the connectivity service is missing. getNetworkType tests airplane mode first, then
 * availability, then transport, then the mobile subtype.
 */
package com.dorrorel.basic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorrorel.configuration.XcarKt;

/**
 * 网络状态工具，不传 Context 的方法使用 Application Context
 */
public class NetworkUtils {

    /**
     * 顺序即上报的网络类型编号：WIFI 1，2G 2，3G 3，4G 4，其余不在 1..4 之内
     */
    public enum NetworkType {
        NETWORK_NO,
        WIFI,
        NETWORK_2G,
        NETWORK_3G,
        NETWORK_4G,
        NETWORK_UNKNOWN,
        AIR_MODE
    }

    /**
     * No instances; every member is static.
     */
    private NetworkUtils() {
    }

    public static Context getContext() {
        return XcarKt.sGetApplicationContext();
    }

    /**
     * A missing ConnectivityManager and a missing active network both give null, which each caller
     * treats as no network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The only check that takes its own Context; a null Context gives false. It tests
     * availability, so a network that is usable but not yet connected still counts.
     */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo(getContext());
        return info != null && info.isConnected();
    }

    /**
     * Needs both connected and type Wi-Fi, so a Wi-Fi network that is still connecting gives
     * false.
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo(getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Only the active network is looked at, so while Wi-Fi is active this gives false even if
     * mobile data is also on.
     */
    public static boolean isMobileData() {
        NetworkInfo info = getActiveNetworkInfo(getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static NetworkType getNetworkType() {
        Context context = getContext();
        // Airplane mode wins over everything else: a non-zero setting gives AIR_MODE even with
        // Wi-Fi connected.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return NetworkType.AIR_MODE;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        // Tests isAvailable, not isConnected, so an available network is classified by its type
        // even before it connects.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Transports other than Wi-Fi and mobile, such as Ethernet, end as NETWORK_UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Maps the mobile radio subtype to a generation. For example, HSPAP gives NETWORK_3G and
        // LTE gives NETWORK_4G. Subtypes not listed, such as NR, fall to NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
