// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; a labelled place
// of the base map. This map has none, so no one is ever tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private final String name;
    private final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
