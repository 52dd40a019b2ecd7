// Stand-in for the AMap location SDK's fix: an error code (0 = success), a city and an error text.
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String city;
    private final String errorInfo;

    public AMapLocation(int errorCode, String city, String errorInfo) {
        this.errorCode = errorCode;
        this.city = city;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
