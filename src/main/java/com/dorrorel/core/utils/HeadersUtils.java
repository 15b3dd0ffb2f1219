/*
 * Collects the values sent as request headers: app version, network type, device and OS details,
 * analytics ids, channel, push setting, location, city and cell ids and the user id. A fresh map
 * is built on every call, so time-based fields such as ctime and TRACEID differ per call. Entries
 * whose source is empty, -1 or unavailable are left out rather than sent blank.
 */
package com.dorrorel.core.utils;

import android.content.Context;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.hooks.HookService;
import com.dorrorel.basic.hooks.IHook;
import com.dorrorel.basic.utils.AppUtilsKt;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.basic.utils.MNCType;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.utils.after.AfterChange;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.Map;

public class HeadersUtils {
    public static Map<String, Object> getHeaders(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppUtilsKt.getVersionName(context));
        map.put("versionCode", AppUtilsKt.getVersionCode(context));
        map.put("buildVersion", AppUtilsKt.getBuildVersion());

        // The network enum ordinal is clamped: anything outside 1 to 4 is sent as "0", so ordinal
        // 5 becomes "0".
        int netType = NetworkUtils.getNetworkType().ordinal();
        if (netType < 1 || netType > 4) {
            netType = 0;
        }
        map.put("network", String.valueOf(netType));

        String deviceModel = DeviceUtilKt.getDeviceBrand() + " " + DeviceUtilKt.getDeviceName();
        if (!TextExtensionKt.isEmpty(deviceModel)) {
            map.put("deviceModel", deviceModel);
        }
        map.put("osVersion", DeviceUtilKt.getSystemVersion());
        map.put("zhugeSid", ZhugeSDK.getInstance().getSid());
        map.put("channel", SharePreferenceUtil.getStringValue(context,
                "app_channel", "650"));
        // Unlike "network", this entry holds the enum value itself rather than a string.
        map.put("net", NetworkUtils.getNetworkType());
        map.put("osType", "1");
        if (AfterChange.isBeforeVersion()) {
            map.put("abTest", 0);
        } else {
            map.put("abTest", 1);
        }
        String imsi = DeviceUtilKt.getIMSI(context);
        if (!TextExtensionKt.isEmpty(imsi)) {
            map.put("imsiCode", imsi);
        }
        map.put("ctime", System.currentTimeMillis());
        MNCType mnc = DeviceUtilKt.getMobileType(context);
        if (!TextExtensionKt.isEmpty(mnc.name())) {
            map.put("carrier", mnc.name());
        }

        String deviceId = DeviceUtilKt.getDeviceId(context);
        // The imeiCode header carries the Android ID, not the deviceId value.
        if (!TextExtensionKt.isEmpty(DeviceUtilKt.getAndroidId(context))) {
            map.put("imeiCode", DeviceUtilKt.getAndroidId(context));
        }
        map.put("zhugeId", ZhugeSDK.getInstance().getDid());

        map.put("uuid", DeviceUtilKt.getUUID(context));
        // A long plus a String concatenates: millis 123 with device id "abc" gives "123abc".
        map.put("TRACEID", System.currentTimeMillis() + deviceId);
        map.put("from", "1");
        boolean isPush = SharePreferenceUtil.getBooleanValue(context,
                "push_state", true);
        map.put("push_enable", isPush ? "1" : "0");

        // Location comes from a registered hook that returns [longitude, latitude]. With no hook
        // or a null result, both fields are omitted.
        IHook locHook = HookService.INSTANCE.get("hook_location");
        if (locHook != null) {
            double[] locs = (double[]) locHook.onHook(null);
            if (locs != null) {
                map.put("longitude", String.valueOf(locs[0]));
                map.put("latitude", String.valueOf(locs[1]));
            }
        }

        // Both city ids fall back to 475 when nothing is stored.
        map.put("gpsCityId", SharePreferenceUtil.getLongValue(context, "gps_city_id", 475L));
        map.put("cityId", SharePreferenceUtil.getLongValue(context, "choose_city_id", 475L));
        map.put("operators", String.valueOf(DeviceUtilKt.getMobileType(context).ordinal()));
        // A value of -1 from the cell lookups means unavailable, and the field is left out.
        int cid = DeviceUtilKt.getCID(context);
        if (cid != -1) {
            map.put("baseStation", String.valueOf(cid));
        }
        int lac = DeviceUtilKt.getLAC(context);
        if (lac != -1) {
            map.put("positionCode", String.valueOf(lac));
        }

        IHook uidLongHook = HookService.INSTANCE.get("hook_uid_long");
        // uid is sent only when a hook supplies a positive value.
        if (uidLongHook != null) {
            Long uid = (Long) uidLongHook.onHook(null);
            if (uid != null && uid > 0) {
                map.put("uid", uid.toString());
            }
        }
        return map;
    }
}
