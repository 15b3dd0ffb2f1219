/*
 * Forwards share events to AccountSensorUtilKt.trackShare through a deprecated static wrapper.
 */
package com.dorrorel.activity.util.sensor;

import android.content.Context;

import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;

/**
 * Description : 分享相关业的神策数据上传
 */
@Deprecated
public class ShareSensorUtil implements SensorConstants {

    @Deprecated
    public static void track(Context context,
                             String shareType,
                             String shareId,
                             String shareTitle,
                             String shareUrl,
                             String shareSource) {

        // The context argument is unused; the five strings are passed on in their declared order,
        // so callers can call trackShare directly.
        AccountSensorUtilKt.trackShare(shareType, shareId, shareTitle, shareUrl, shareSource);
    }
}
