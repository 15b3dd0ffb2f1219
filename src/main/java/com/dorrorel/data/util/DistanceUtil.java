/*
 * Great-circle distance between two points given in degrees, computed with the haversine formula
 * on a sphere of radius 6378137 metres. In each pair, longitude comes before latitude.
 */
package com.dorrorel.data.util;

public class DistanceUtil {
    private static final double EARTH_RADIUS = 6378137;

    private static double rad(double d){
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两个经纬度得距离，单位（m）
     */
    public static double getDistance(double longt1, double lati1, double longt2, double lati2) {
        double radLat1 = rad(lati1);
        double radLat2 = rad(lati2);
        double a = radLat1 - radLat2;
        double b = rad(longt1) - rad(longt2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimals, for example 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }
}
