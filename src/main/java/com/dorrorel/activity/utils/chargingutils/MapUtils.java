package com.dorrorel.activity.utils.chargingutils;

import com.dorrorel.activity.utils.DistanceUtil;

/**
 * Distances for the charging-pile and route map screens.
 */
public class MapUtils {

    /**
     * Straight-line distance in metres; longitude first, then latitude, for each point.
     */
    public static float getDistance(double longt1, double lati1, double longt2, double lati2) {
        return (float) DistanceUtil.getDistance(longt1, lati1, longt2, lati2);
    }

    /**
     * A route length in metres as text: metres below one kilometre, else kilometres with one decimal.
     */
    public static String getDistance(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(java.util.Locale.getDefault(), "%.1fkm", meters / 1000f);
    }
}
