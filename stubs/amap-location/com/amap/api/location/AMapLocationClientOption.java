// Stand-in for the AMap location SDK's client options: keeps the settings the app makes, for the stand-in client.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only SignIn here; AMap's enum also has Transport and Sport.
     */
    public enum AMapLocationPurpose {SignIn}

    /**
     * Only Hight_Accuracy here; AMap's enum also has Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode {Hight_Accuracy}

    AMapLocationPurpose purpose;
    AMapLocationMode mode;
    long interval = 2000;
    boolean needAddress;
    boolean mockEnable;
    long httpTimeOut = 30000;
    boolean locationCacheEnable;
    boolean onceLocation;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
