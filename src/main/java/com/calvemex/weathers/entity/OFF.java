package com.calvemex.weathers.entity;

/**
 * Reply of the ad switch (/zy/v1/app/ad/status), converted from JSON; code 1 means success.
 */
public class OFF {

    private int code;

    private String message;

    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
