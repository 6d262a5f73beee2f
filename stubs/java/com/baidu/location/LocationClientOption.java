// Stand-in for the Baidu location SDK (com.baidu.lbsyun BaiduLBS_Android): not served here; the
// options the app sets. They do not change what LocationClient reports.
package com.baidu.location;

public class LocationClientOption {

    private String coorType = "gcj02";

    public void setOpenGps(boolean openGps) {
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Milliseconds between fixes; 0 asks for a single fix.
     */
    public void setScanSpan(int scanSpan) {
    }
}
