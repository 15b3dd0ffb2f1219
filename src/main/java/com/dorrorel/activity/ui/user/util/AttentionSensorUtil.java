/*
 * Sends "attention" and "cancel_attention" events to Tracker.INSTANCE; both methods build the same
 * two-key string map from the followed UID and the action source and differ only in the event
 * name.
 */
package com.dorrorel.activity.ui.user.util;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

public class AttentionSensorUtil implements SensorConstants {

    public static void attentionTrack(String attention_UID, String action_source) {
        // A new map is built on each call, so events share no state, and HashMap accepts null
        // values, so a null argument is stored as is.
        Map<String, String> properties = new HashMap<>();
        properties.put("attention_UID", attention_UID);
        properties.put("action_source", action_source);
        Tracker.INSTANCE.trackEvent("attention", properties);
    }

    public static void cancelAttentionTrack(String attention_UID, String action_source) {
        Map<String, String> properties = new HashMap<>();
        properties.put("attention_UID", attention_UID);
        properties.put("action_source", action_source);
        Tracker.INSTANCE.trackEvent("cancel_attention", properties);
    }
}
