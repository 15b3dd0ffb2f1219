package com.dorrorel.activity.ui.cars.util;

/**
 * 地图路径包选装工具
 */

public class LBSUtil {

    /**
     * 百度转高德的转换规则
     *
     * @param bd_lat  百度坐标 lat
     * @param bd_lon  百度坐标 lon
     * @return 高德坐标 double[0] lon  double[1] lat
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        // Index 0 holds the converted longitude and index 1 the latitude, even though the array
        // name lists latitude first.
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

}
