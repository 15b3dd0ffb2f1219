/*
 * Sends one "add_desk" tracker event for the given content id, marked as bbs content coming from
 * the bbs list.
 */
package com.dorrorel.activity.ui.discovery.util;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

public class PostAddDeskSensorUtil implements SensorConstants {

    public static void tracker(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("content_type", "bbs");
        map.put("contentId", id);
        map.put("action_source", "bbslist");

        Tracker.INSTANCE.trackEvent("add_desk", map);
    }
}
