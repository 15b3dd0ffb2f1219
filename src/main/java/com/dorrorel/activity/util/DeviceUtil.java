/*
 * Assembles a map of device, network, location and carrier details for a request payload, and
 * stores every value as a String. getUserData calls the getters below in sequence, and most of
 * them forward to DeviceUtilKt. version, network, osType and from are always present; the other
 * fields are left out when their value comes back empty, null or -1.
 */
package com.dorrorel.activity.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.basic.utils.MNCType;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.geo.utils.LocationUtil;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

    @Deprecated
    public static Map<String, Object> getUserData(Context context) {
        Map<String, Object> map = new HashMap<>();

        map.put("version", "11.1.4");

        // Keeps the network type's enum ordinal only within 1 to 4 and maps every other ordinal to
        // 9. For example, ordinal 0 is sent as "9" and ordinal 3 as "3", so reordering that enum
        // changes the codes that are sent.
        int typePos = NetworkUtils.getNetworkType().ordinal();
        if (typePos < 1 || typePos > 4) {
            typePos = 9;
        }
        map.put("network", String.valueOf(typePos));

        String brand = getDeviceBrand();
        String model = getDeviceName();
        String deviceModel = brand + " " + model;
        if (!TextUtil.isEmpty(deviceModel)) {
            map.put("deviceModel", deviceModel);
        }

        map.put("osType", "1");

        String wlan0 = getMACAddress("wlan0");
        if (!TextUtil.isEmpty(wlan0)) {
            map.put("macAddress", wlan0);
        }

        String imsi = getIMSI(context);
        if (!TextUtil.isEmpty(imsi)) {
            map.put("imsiCode", imsi);
        }

        String imei = getDeviceId(context);
        if (!TextUtil.isEmpty(imei)) {
            map.put("imeicode", imei);
        }

        map.put("from", "1");

        // Coordinates are added only when LocationUtil returns a current location, and they go in
        // as decimal strings.
        AMapLocation currentLocation = LocationUtil.get().getCurrentLocation();
        if (currentLocation != null) {
            double longitude = currentLocation.getLongitude();
            double latitude = currentLocation.getLatitude();
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
        }

        // The carrier code is the MNCType ordinal, so it also depends on the order in which that
        // enum declares its values.
        MNCType mobileMNC = getMobileType(context);
        if (mobileMNC != null) {
            map.put("operators", String.valueOf(mobileMNC.ordinal()));
        }

        // A value of -1 from getCID or getLAC means unavailable and leaves baseStation or
        // positionCode out of the map.
        int cid = getCID(context);
        if (cid != -1) {
            map.put("baseStation", String.valueOf(cid));
        }

        int lac = getLAC(context);
        if (lac != -1) {
            map.put("positionCode", String.valueOf(lac));
        }

        return map;
    }

    @Deprecated
    public static String getMACAddress(String interfaceName) {
        return "";
    }

    @Deprecated
    public static String getDeviceBrand() {
        return DeviceUtilKt.getDeviceBrand();
    }

    @Deprecated
    public static String getDeviceName() {
        return DeviceUtilKt.getDeviceName();
    }

    @Deprecated
    public static String getSystemVersion() {
        return DeviceUtilKt.getSystemVersion();
    }

    @Deprecated
    public static String getIMSI(Context context) {
        return DeviceUtilKt.getIMSI(context);
    }

    @Deprecated
    public static String getDeviceId(Context context) {
        return DeviceUtilKt.getDeviceId(context);
    }

    @Deprecated
    public static MNCType getMobileType(Context mContext) {
        return DeviceUtilKt.getMobileType(mContext);
    }

    @Deprecated
    public static int getLAC(Context context) {
        return DeviceUtilKt.getLAC(context);
    }

    @Deprecated
    public static int getCID(Context context) {
        return DeviceUtilKt.getCID(context);
    }
}
