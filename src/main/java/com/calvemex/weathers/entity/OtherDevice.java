package com.calvemex.weathers.entity;

/**
 * Reply of /keyevent.php for a key of a device other than the air conditioner.
 */
public class OtherDevice {

    private String Irdata;

    public String getIrdata() {
        return Irdata;
    }

    public void setIrdata(String irdata) {
        Irdata = irdata;
    }
}
