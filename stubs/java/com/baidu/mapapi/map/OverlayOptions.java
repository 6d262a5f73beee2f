// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; what can be put
// on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
