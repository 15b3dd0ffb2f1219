/*
 * Sends one "empty" analytics event through the shared Tracker; each public method passes a fixed
 * action_source string that tells where the event came from.
 */
package com.dorrorel.activity.ui.user.util;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

public class EmptySensorUtil implements SensorConstants {

    public static void informTracker() {
        tracker("infromlist");
    }

    public static void letterTracker() {
        tracker("letterlist");
    }

    public static void msgSystemTracker() {
        tracker("msg_system");
    }

    public static void postDraftTracker() {
        tracker("post_draft");
    }

    public static void xbbDraftTracker() {
        tracker("xbb_draft");
    }

    /**
     * Builds a new one-entry map for each call, so events never share parameters. The event name
     * is the same for all five sources.
     */
    private static void tracker(String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_source", source);
        Tracker.INSTANCE.trackEvent("empty", map);
    }

}
