/*
 * Converts one coordinate pair using fixed trigonometric offsets.
 */
package com.dorrivik.xwzx.utils;

/**
 * 坐标转换：GCJ-02（高德/腾讯，火星坐标）转 BD-09（百度）。
 */
public class LngLonUtilCui {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * @return {纬度, 经度}，BD-09
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        // Takes lng as x and lat as y, perturbs the radius and the angle slightly, converts back
        // and shifts both values.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }
}
