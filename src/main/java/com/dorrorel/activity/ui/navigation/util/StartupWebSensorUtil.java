/*
 * Sends an "arouse" event marked as coming from H5 to the tracker, with the given arouse type and
 * id, and a chid value taken from the parameter strings.
 */
package com.dorrorel.activity.ui.navigation.util;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.util.sensor.SensorConstants;

import java.util.HashMap;
import java.util.Map;

public class StartupWebSensorUtil implements SensorConstants{
    /**
     * 神策数据--H5拉起数据
     */
    public static void tracker(String arouseType,String arouseId,String[] o) {

        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("arouse_type", arouseType);
            properties.put("arouse_id", arouseId);
            properties.put("action_source", "H5");
            String  paramsKey =  "chid";
            for(String s : o) {
                if(s.contains("chid")) {
                    // Keeps the text after the first '=', so "chid=abc" gives "abc"; without '='
                    // the whole string is kept, and a later match overwrites an earlier one.
                    String  paramsVal = s.substring(s.indexOf("=") + 1);
                    properties.put(paramsKey, paramsVal);
                }

            }

            Tracker.INSTANCE.trackEvent("arouse", properties);
        } catch (Exception e) {
            // Exceptions, such as one from a null array, are only printed and never reach the
            // caller.
            e.printStackTrace();
        }
    }
}
