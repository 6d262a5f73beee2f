// Stand-in for the Baidu map SDK (com.baidu.lbsyun BaiduMapSDK): not served here; the coordinate
// types the app names.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
