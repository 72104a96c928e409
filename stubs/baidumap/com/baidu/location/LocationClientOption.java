/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.location;

/** Settings of a {@link LocationClient}. */
public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;
    boolean locationNotify;
    boolean needDeviceDirect;
    boolean needLocationDescribe;

    /** Whether satellite fixes are used (network fixes always are). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The coordinate system asked for; fixes are reported as the device gives them. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** ms between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Kept (fixes carry no address here; the app asks the GeoCoder). */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Kept. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /** Kept. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Kept. */
    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
