/*
 * Formats a distance in meters for display through one shared instance.
 */
package com.brivevex.tutushop.Utils;

/**
 * 距离的显示格式
 */
public class DistanceUtils {

    private static final DistanceUtils instance = new DistanceUtils();

    public static DistanceUtils getInstance() {
        return instance;
    }

    /**
     * 以米为单位的距离, 1000米以上显示为公里
     */
    public String getFormatDistance(double meter) {
        // All formatting is done by StringUtils.m2KM.
        return StringUtils.m2KM(meter);
    }
}
