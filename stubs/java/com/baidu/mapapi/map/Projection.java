// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; turns screen
// points of the MapView into map points and back. A flat projection: the map status target sits
// at the view's centre and one pixel spans 360 / (256 * 2^zoom) degrees either way.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.getMapStatus().zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getMapStatus().target;
        double d = degreesPerPixel();
        return new LatLng(target.latitude - (point.y - map.view.getHeight() / 2.0) * d,
                target.longitude + (point.x - map.view.getWidth() / 2.0) * d);
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng target = map.getMapStatus().target;
        double d = degreesPerPixel();
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - target.longitude) / d),
                (int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - target.latitude) / d));
    }
}
