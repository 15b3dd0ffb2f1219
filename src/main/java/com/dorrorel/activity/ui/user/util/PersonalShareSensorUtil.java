package com.dorrorel.activity.ui.user.util;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks shares of a homepage or of a sign-in screenshot; type names the target (wechat, qq ...).
 */
public class PersonalShareSensorUtil implements SensorConstants {

    public static void homePageShare(String type, String uid) {
        track("homepage_share", type, uid);
    }

    public static void signScreenShare(String type, String uid) {
        track("sign_screen_share", type, uid);
    }

    private static void track(String event, String type, String uid) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("share_type", type);
        properties.put("share_UID", uid);
        Tracker.INSTANCE.trackEvent(event, properties);
    }
}
