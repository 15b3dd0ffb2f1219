/*
 * Reports a tap on a user to the tracker, tagging the tapped view with the user id and a fixed
 * page name.
 */
package com.dorrorel.activity.ui.user.util;

import android.content.Context;
import android.view.View;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks a tap on a user that opens his homepage.
 */
public class HomePageSensorUtil implements SensorConstants {

    public static void appClickTrack(Context context, View view, String uid) {
        // A new map per call keeps one tap's properties out of the next.
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_id", uid);
        properties.put("page_name", "个人主页");
        Tracker.INSTANCE.trackView(view, properties);
    }
}
