/*
 * Sends one "delete" event to Tracker.INSTANCE with the deleted item's type and id, adding the
 * action source only when one is given.
 */
package com.dorrorel.activity.ui.user.util;

import android.text.TextUtils;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

public class DeleteSensorUtil implements SensorConstants {

    public static void tracker(String deletet_type, String deleteId,String action_source) {
        Map<String, String> properties = new HashMap<>();
        properties.put("delet_type", deletet_type);
        properties.put("deleteId", deleteId);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the action_source
        // key out of the map.
        if (!TextUtils.isEmpty(action_source))
            properties.put("action_source", action_source);
        Tracker.INSTANCE.trackEvent("delete", properties);
    }
}
