/*
 * Java-callable wrappers that forward to the Kotlin device helpers for a device id and for a UUID.
 */
package com.dorrorel.activity.utils;

import android.content.Context;

import com.dorrorel.basic.utils.DeviceUtilKt;

/**
 * 设备标识
 */
public class SystemUtil {

    public static String getDeviceId(Context context) {
        return DeviceUtilKt.getDeviceId(context);
    }

    public static String getDeviceUUID(Context context) {
        return DeviceUtilKt.getUUID(context);
    }
}
