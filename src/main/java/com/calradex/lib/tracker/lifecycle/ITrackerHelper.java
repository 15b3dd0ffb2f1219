package com.calradex.lib.tracker.lifecycle;

import android.content.Context;

import java.util.Map;

/**
 * A page that names itself and adds its own properties to tracked events.
 */
public interface ITrackerHelper {

    String getTrackName(Context context);

    Map<String, ?> getTrackProperties(Context context);
}
