// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; a labelled place
// of the base map. This map has none, so no one is ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
