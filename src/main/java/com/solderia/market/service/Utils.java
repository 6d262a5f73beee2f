/*
 * Holds string tags naming map coordinate systems and one shared array of five fixed float
 * weights.
 */
package com.solderia.market.service;

public class Utils {

    /**
     * GCJ02坐标系：国测局经纬度坐标系(国家测绘局) 中国标准 又名国测局加密经纬度坐标

     BD09LL：百度地图采用的加密后的经纬度坐标系

     BD09MC：百度墨卡托坐标系
     */
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09LL = "bd09ll";

    /**
     * Public and not final, so any caller can replace the array or change its entries.
     */
    public static float[] EARTH_WEIGHT = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };


}
